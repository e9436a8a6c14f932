/*
 * Captures a photo either by launching the device camera app through an image-capture intent or by
 * running an in-app preview with the legacy Camera API, then hands the saved JPEG to a Listener.
 * start() checks permissions and opens one of the two paths. The in-app path runs cameraOpen,
 * where CameraStart builds the Camera and a CameraPreview, then cameraTakePicture, then
 * resultOpen, which rotates, square-crops, mirrors and shows the picture, then resultActionSubmit.
 * The device path returns through onActivityResult straight into resultActionSubmit, where
 * ImageBuilder recompresses, writes a timestamped file and reports back. INIT and onCreateView
 * must both run before start, because the logic reads context, activity, listener and binding.
 */
package com.solvifen.stscustomer.Fragment.Camera;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.solvifen.stscustomer.R;
import com.solvifen.stscustomer.databinding.CameraFragmentBinding;
import com.solvifen.stscustomer.utils.Tools;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Deprecation is suppressed because the class is built on android.hardware.Camera and AsyncTask,
 * both deprecated platform APIs.
 */
@SuppressWarnings("deprecation")
public class CameraFragment extends Fragment {
	
	private @SuppressWarnings("unused") static final String TAG = "CameraFragment";
	/**
	 * Request code for the image-capture intent; onActivityResult handles only results carrying
	 * this code.
	 */
	private static final int intentRequestCode = 8501; 
	/**
	 * Request code for the permission request in start; onRequestPermissionsResult ignores any
	 * other code.
	 */
	private static final int permissionId = 8502;
	private static final SparseIntArray ORIENTATIONS = new SparseIntArray();
    static {
        ORIENTATIONS.append(Surface.ROTATION_0, 90);
        ORIENTATIONS.append(Surface.ROTATION_90, 0);
        ORIENTATIONS.append(Surface.ROTATION_180, 270);
        ORIENTATIONS.append(Surface.ROTATION_270, 180);
    }
	/**
	 * camera_fragment_main = take picture | main android layout
	 * camera_fragment_result = show picture (snapshot) result taken from camera | result layout
	 */
	private static final String PAGE_CAMERA_FRAGMENT_MAIN = "camera_fragment_main";
	/**
	 * These are the values written to current_page when the result layout is shown (resultOpen) or
	 * hidden again (resultActionRetake, onViewCreated).
	 */
	private static final String PAGE_CAMERA_FRAGMENT_RESULT = "camera_fragment_result";
	/**
	 * JPEG quality from 0 to 100 that ImageBuilder uses for both of its compression passes, so
	 * every saved picture is encoded twice at 50.
	 */
	private static final int IMAGE_COMPRESS_PERCENT = 50;
	private static final int MAX_PREVIEW_WIDTH = 1920;
	private static final int MAX_PREVIEW_HEIGHT = 1080;
	/**
	 * ACTIVITY
	 */
	private Activity activity = null;
	/**
	 * Set only through INIT; start reads it for the permission checks, so a null context there
	 * fails before either camera path opens.
	 */
	private Context context = null;
	/**
	 * CAMERA
	 */
	private Camera camera;
	private CameraPreview cameraPreview;
	private boolean onFirstResume = true;
	/**
	 * True sends capture to the system camera app through deviceOpen; false uses the in-app
	 * preview. In device mode, stop() has no camera to release.
	 */
	private boolean useDevice = false;
	/**
	 * Picks camera id 1 over id 0 in getCameraInstance. It also selects the -90 rotation and the
	 * mirror in resultOpen, and the front-only rotation in ImageBuilder; cameraSwitch toggles it.
	 */
	private boolean onFrontFacing = false;
	/**
	 * Toggled by cameraFlash and passed to each new CameraPreview. It takes effect only for the
	 * back camera, in surfaceChanged.
	 */
	private boolean onUseFlash = false;
	/**
	 * True from the shutter press until the JPEG callback fires; cameraOpen resets it to false.
	 */
	private boolean onTakingPicture = false;
	private boolean onImageProcess = false;
	/**
	 * Set true as soon as start opens a path, before the asynchronous camera open finishes.
	 * Cleared by stop and whenever the device camera app returns, whether or not a picture was
	 * taken.
	 */
	private boolean running = false;
	//Listener
	private CameraFragment.Listener listener = null;
	//UI
	private CameraFragmentBinding binding;
	private String current_page = "";
	/**
	 * Gates camera.takePicture. cameraTakePicture clears it after each shot, so further shutter
	 * taps do nothing until a retake, flash toggle or switch reopens the camera and OnComplete
	 * sets it again.
	 */
	private boolean safeToTakePicture = false;
	//RESULT TAKE PICTURE
	private byte[] result_byte = null;
	private byte[] final_result_byte = null;
	private Bitmap final_result_image = null;
	/**
	 * deviceOpen fills the file, path and uri below before launching the camera app. The camera
	 * app writes into that file, and onActivityResult reads it back through final_result_path.
	 */
	private File final_result_file = null;
	private String final_result_path = null;
	private Uri final_result_uri = null;
	//SETTINGS
	private boolean settings_disable_grid_line = false; // default = false
	private boolean settings_default_optimal_size = false; // default = false
	/**
	 * When true, a picture taken in-app skips the result page and goes straight to ImageBuilder,
	 * unrotated and uncropped.
	 */
	private boolean settings_skip_show_result = false;
	private boolean settings_beta_version = false;

	
	//==============================================================================================
	//...<ACTIVITY>
	//==============================================================================================
	
	/**
	 * CALL THIS METHOD BEFORE RUNNING FRAGMENT OR CAMERA
	 * 
	 * include preparation, variable initialization, etc...
	 */
	public void INIT(Activity activity, Context context, boolean useDevice, boolean onFrontFacing, CameraFragment.Listener listener) {
		//Get ACTIVITY & CONTEXT
		this.activity = activity;
		// Every argument is only stored here. Nothing opens until start is called, and start uses
		// activity for the permission request and to launch CameraStart.
		this.context = context;
		this.onFrontFacing = onFrontFacing;
		this.listener = listener;
		this.useDevice = useDevice;
	}

	//==============================================================================================
	//...<LOGIC>
	//==============================================================================================

	/**
	 * START ANALYZE
	 */
	public void start() {
		// All three permissions (from SDK 33, which grants no storage permission, the camera
		// alone) must be granted before either camera opens. Otherwise they are requested, and
		// onRequestPermissionsResult calls start() again once all are granted.
		if (
				ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
						&& (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
						&& (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
		){
			// These three flags feed only the log line below. On SDK 33 and above, the storage
			// flags can read DENIED even inside this branch, because the condition skips them
			// there.
			boolean cameraPermission = ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
			boolean readExternalStoragePermission = ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
			boolean writeExternalStoragePermission = ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;

			Log.e(TAG, "CHECKING PERMISSION: " +
					"\nCAMERA       : "+(cameraPermission ? "GRANTED" : "DENIED")+
					"\nREAD STORAGE : "+(readExternalStoragePermission ? "GRANTED" : "DENIED")+
					"\nWRITE STORAGE: "+(writeExternalStoragePermission ? "GRANTED" : "DENIED"));

			//OPEN DEVICE CAMERA APP OR IN-APP CAMERA
			if (useDevice) {
				// The device path completes later in onActivityResult; the in-app path completes
				// later in CameraStart's OnComplete.
				deviceOpen();
			}
			else {
				cameraOpen();
			}
			// running becomes true even though the in-app camera is still opening in the
			// background.
			running = true;
		}
		else {
			// The results come back tagged with permissionId. When everything is granted,
			// onRequestPermissionsResult calls start again.
			ActivityCompat.requestPermissions(activity,
					Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? new String[]{Manifest.permission.CAMERA} : new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
					permissionId
			);
		}

		//Settings initialization if USE SETTINGS
		if (context != null) {
			// This runs after both branches, including the one that only requested permissions, so
			// the grid lines can hide before any camera opens.
			if (settings_disable_grid_line) {
				binding.pageGridBlockTop.setVisibility(View.GONE);
				binding.pageGridCenter.setVisibility(View.GONE);
				binding.pageGridBlockBottom.setVisibility(View.GONE);
			}
		}
	}


	/**
	 * Shows the spinner, then delegates. cameraTakePicture sets the same two views again, so
	 * calling it directly from the button gives the same result.
	 */
	public void takePicture() {
		binding.pageTakePictureLoading.setVisibility(View.VISIBLE);
		binding.pageTakePictureLogo.setVisibility(View.GONE);
		//RUN
		cameraTakePicture();
	}


	/**
	 * STOP ANALYZE AND COMPLETELY STOP
	 */
	public void stop() {
		// Device mode has no in-app Camera or preview view to release; only the running flag
		// changes.
		if (!useDevice) {
			cameraStop();
		}
		running = false;
	}

	public boolean isRunning() {
		return running;
	}

	/**
	 * The switch and flash controls are always shown or hidden together.
	 */
	public void setVisibilityCameraSetting(boolean visibility) {
		binding.pageSwitchLayout.setVisibility(visibility ? View.VISIBLE : View.GONE);
		binding.pageFlashLayout.setVisibility(visibility ? View.VISIBLE : View.GONE);
	}


	//==============================================================================================
	//...<WORKER>
	//==============================================================================================
	
	//==============================================================================================
	//... CAMERA HANDLER
	//==============================================================================================
	private void cameraOpen() {
		// Resets the shutter state and button before the asynchronous open. A previous capture may
		// have left the spinner showing.
		onTakingPicture = false;
		binding.pageTakePictureLoading.setVisibility(View.GONE);
		binding.pageTakePictureLogo.setVisibility(View.VISIBLE);

		//EXECUTE ON BACKGROUND PROCESS
		new CameraStart(activity, context, binding.pageFrame, binding.pageLayout, onFrontFacing, onUseFlash, new CameraStartListener() {
			@Override
			public void OnStart() {
			}

			@Override
			public void OnComplete(Camera camera, CameraPreview cameraPreview) {
				// Stored so cameraStop can later stop, release and detach them. A null camera
				// leaves safeToTakePicture false, which keeps the shutter inert.
				CameraFragment.this.camera = camera;
				CameraFragment.this.cameraPreview = cameraPreview;
				//CAMERA IS SAFE TO TAKE A PICTURE
				safeToTakePicture = camera != null;
			}
		}).execute();

	}

	private void cameraStop() {
		// Does nothing until cameraOpen has completed with a camera. After release
		// the object cannot be used again, and cameraOpen makes a new one.
		if (camera == null) return;
		// The preview is stopped before release. Removing the SurfaceView keeps the next
		// cameraOpen from stacking a second preview in pageFrame.
		camera.stopPreview();
		camera.release();
		camera = null;
		binding.pageFrame.removeView(cameraPreview);
		cameraPreview = null;
    }

    /**
     * Flash mode is applied only in CameraPreview.surfaceChanged when a preview is set up.
     * Toggling it therefore closes the camera and reopens it with the new onUseFlash value.
     */
    private void cameraFlash() {
		//STOP CAMERA
		cameraStop();
		//Change state
		onUseFlash = !onUseFlash;
		//SWITCH ICON
		binding.pageFlashLogo.setImageResource(onUseFlash ? R.drawable.ic_flash_on : R.drawable.ic_flash_off);
		//RE-OPEN CAMERA
		cameraOpen();
    }

    /**
     * Uses stop and start rather than cameraStop and cameraOpen, so permissions are checked again
     * and running is updated. In device mode, start launches the camera app again with the new
     * facing.
     */
    private void cameraSwitch() {
		//STOP BEFORE REFRESH THE VALUE
		stop();
		//REFRESH VALUE OF CAMERA FACING
		onFrontFacing = !onFrontFacing;
		//START AGAIN
		start();
    }

	
	/**
	 * switch to onTakingPicture mode
	 * process image after onTakingPicture
	 */
	private void cameraTakePicture() {
		//CHANGE STATE, ALREADY TAKE A PICTURE
		onTakingPicture = true;
		// The edge overlays flash briefly to signal the capture, even when no camera is ready.
		FreezeAnimation();
		binding.pageTakePictureLoading.setVisibility(View.VISIBLE);
		binding.pageTakePictureLogo.setVisibility(View.GONE);
		//CALL ONLY IF CAMERA IS SAFE TO TAKE A PICTURE
		if (safeToTakePicture) {
			// Only the third argument, the JPEG callback, is given, so data arrives JPEG-encoded.
			// Taking a picture stops the preview, which stays stopped until the camera is
			// reopened.
			camera.takePicture(null, null, new Camera.PictureCallback() {
				/**
				 * 'data' is the RAW bytes of the taken picture
				 */
				@Override
				public void onPictureTaken(byte[] data, Camera camera) {
					//REFRESH STATE, ALREADY FINISH TAKING A PICTURE
					onTakingPicture = false;

					// The normal route shows the result page for rotate, retake or submit. The
					// other route saves immediately.
					if (!settings_skip_show_result) {
						//DISMISS LOADING
						binding.pageTakePictureLoading.setVisibility(View.GONE);
						binding.pageTakePictureLogo.setVisibility(View.VISIBLE);
						//SHOW RESULT FROM TAKEN PHOTO
						resultOpen(data);
					}
					else {
						// The raw camera bytes go to ImageBuilder as they are, without the
						// rotation, crop or mirror from resultOpen.
						result_byte = data;
						resultActionSubmit();
					}
				}
			});
			//ASSUMING, YOU ALREADY TAKE A PICTURE
			//WAITING FOR AFTER ANALYZING
			safeToTakePicture = false;
		}
	}

	/**
	 * Builds an ACTION_IMAGE_CAPTURE intent with an output file. If no app can handle it, or the
	 * file cannot be created, nothing launches and no result ever arrives.
	 */
	private void deviceOpen() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		if (onFrontFacing) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
				// Three different extra keys ask the camera app for the front lens; on both SDK
				// branches the CAMERA_FACING key is set.
				intent.putExtra("android.intent.extras.CAMERA_FACING", Camera.CameraInfo.CAMERA_FACING_FRONT);
				intent.putExtra("android.intent.extras.LENS_FACING_FRONT", Camera.CameraInfo.CAMERA_FACING_FRONT);
				intent.putExtra("android.intent.extra.USE_FRONT_CAMERA", true);
			}
			else {
				intent.putExtra("android.intent.extras.CAMERA_FACING", Camera.CameraInfo.CAMERA_FACING_FRONT);
			}
		}

		if (intent.resolveActivity(context.getPackageManager()) != null) {
			// Type 1 produces a timestamped .jpg path in the picture folder.
			final_result_file = getOutputMediaFile(1);
			if (final_result_file != null) {
				final_result_path = final_result_file.getAbsolutePath();
				// The authority string is the package name plus ".FileProvider". The camera app
				// receives this content uri and writes the photo through it into
				// final_result_file.
				final_result_uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".FileProvider", final_result_file);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, final_result_uri);
				// The outcome arrives in onActivityResult with intentRequestCode.
				startActivityForResult(intent, intentRequestCode);
			}
		}
	}

	//==============================================================================================
	//... RESULT HANDLER
	//==============================================================================================
	private void resultOpen(byte[] data) {
		//SHOW RESULT LAYOUT
		binding.resultLayout.setVisibility(View.VISIBLE);
		// Marks the result page as current; resultActionRetake sets it back to the main page.
		current_page = PAGE_CAMERA_FRAGMENT_RESULT;
		//CONFIGURE IMAGE DATA AS BITMAP
		Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
		// The front camera turns -90, a landscape back-camera frame turns 90, and a portrait one
		// stays. Example: a 4000x3000 back frame becomes 3000x4000. It is then cropped to the
		// centre 3000x3000 square starting at y=500. Only a front-camera picture is then mirrored
		// left to right.
		bitmap = rotateBitmap(bitmap, onFrontFacing ? -90 : bitmap.getWidth() > bitmap.getHeight() ? 90 : 0);
		bitmap = cropBitmap(bitmap);
		if (onFrontFacing) bitmap = flippedBitmap(bitmap, false, true);
		//CONFIGURE IMAGE DATA AS BYTE
		result_byte = convertBitmapToByte(bitmap, 100);
		//CONFIGURE IMAGE DATA AT PAGE
		binding.resultImage.setImageBitmap(bitmap);
	}
	/**
	 * Each tap rotates the stored result by 90 degrees, -90 for left and 90 for right. Two right
	 * taps turn the picture 180 degrees, because each rotation starts from the bytes the previous
	 * one produced.
	 */
	private void resultImageRotate(boolean to_left) {
		binding.windowDialogLayout.setVisibility(View.VISIBLE);
		binding.windowDialogMessage.setText(context.getString(R.string.dialog_rotating_image));
		//GET ALL ANGLE
		int rotate = to_left ? -90 : 90;
		// Runs in the background; the dialog stays up until OnRotateComplete swaps in the new
		// bytes and bitmap.
		new ImageRotate(result_byte, rotate, new ImageRotateBridge() {
			@Override
			public void OnRotateComplete(byte[] result_byte, Bitmap result_bitmap) {
				binding.windowDialogLayout.setVisibility(View.GONE);
				CameraFragment.this.result_byte = result_byte;
				binding.resultImage.setImageBitmap(result_bitmap);
			}
		}).execute();
	}
	
	/**
	 * listener comes from INIT and is called on the main thread. If ImageBuilder cannot create the
	 * output file, every argument it passes is null.
	 */
	private void resultActionSubmit() {
		binding.windowDialogLayout.setVisibility(View.VISIBLE);
		binding.windowDialogMessage.setText(getString(R.string.dialog_compressing_image));
		//EXECUTE ON BACKGROUND PROCESS
		new ImageBuilder(context, useDevice, onFrontFacing, result_byte, new ImageBuilderBridge() {
			@Override
			public void OnBuildComplete(byte[] resultByte, Bitmap resultImage, File resultFile, String resultPath, Uri resultUri) {

				binding.windowDialogLayout.setVisibility(View.GONE);

				//EXPORT IMAGE FILE BYTE ARRAY TO MAIN PAGE
				listener.ResultPicture(resultFile, resultByte, resultImage, resultPath, resultUri);
			}
		}).execute();
	}
	/**
	 * The camera is released and reopened from scratch, because the capture left the preview
	 * stopped and safeToTakePicture false.
	 */
	private void resultActionRetake() {
		binding.resultLayout.setVisibility(View.GONE);
		current_page = PAGE_CAMERA_FRAGMENT_MAIN;
		cameraStop();
		start();
	}




	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// binding is null until this runs, so start, takePicture and setVisibilityCameraSetting
		// all need the view created first.
		binding = CameraFragmentBinding.inflate(inflater, container, false);
		//RETURN
		return binding.getRoot();
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		//INITIALIZE COMPONENT ACTIONS

		binding.pageFlashBtn.setOnClickListener(view1 -> cameraFlash());

		// The shutter button calls cameraTakePicture directly rather than the public takePicture.
		binding.pageTakePictureBtn.setOnClickListener(view12 -> {
			cameraTakePicture();
		});

		binding.pageSwitchBtn.setOnClickListener(view13 -> {
			cameraSwitch();
		});
		binding.resultRetakeLayout.setOnClickListener(view14 -> {
			resultActionRetake();
		});
		binding.resultSubmitLayout.setOnClickListener(view15 -> {
			resultActionSubmit();
		});
		binding.resultRotateLeftLayout.setOnClickListener(view16 -> {
			resultImageRotate(true);
		});
		binding.resultRotateRightLayout.setOnClickListener(view17 -> {
			resultImageRotate(false);
		});

		//INITIALIZE DEFAULT SHOW/HIDDEN


		binding.pageImageLayout.setVisibility(View.GONE);
		// Starting state: main page and navigation visible; image, loading, dialog and result
		// overlays hidden.
		binding.pageNavigationLayout.setVisibility(View.VISIBLE);

		binding.pageTakePictureLoading.setVisibility(View.GONE);
		binding.pageTakePictureLogo.setVisibility(View.VISIBLE);

		binding.pageLoadingLayout.setVisibility(View.GONE);
		binding.loadingLayout.setVisibility(View.GONE);
		binding.windowDialogLayout.setVisibility(View.GONE);
		binding.resultLayout.setVisibility(View.GONE);

		//Set current page to camera_fragment_main
		current_page = PAGE_CAMERA_FRAGMENT_MAIN;

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK reply is processed. It decodes the file the camera app wrote at
		// final_result_path, re-encodes it at quality 100 and submits it. A cancel just clears
		// running.
		if (requestCode == intentRequestCode) {
			if (resultCode == Activity.RESULT_OK) {
				//READ THE PICTURE SAVED BY DEVICE CAMERA
				final_result_image = BitmapFactory.decodeFile(final_result_path);
				result_byte = convertBitmapToByte(final_result_image, 100);
				resultActionSubmit();
			}
			running = false;
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == permissionId) {
			// Calls start() only when every requested permission was granted; start() checks
			// the three permissions again itself.
			boolean granted = grantResults.length > 0;
			// An empty grantResults array, which is what an interrupted request delivers, leaves
			// granted false, so start is not called again.
			for (int result : grantResults) {
				if (result != PackageManager.PERMISSION_GRANTED) granted = false;
			}
			if (granted) start();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	//==============================================================================================
	//...<FUNCTION>
	//==============================================================================================

	private static Camera getCameraInstance(boolean onFrontFacing) {
		// Front facing maps to camera id 1 and back to id 0. Camera.open throws when the camera is
		// missing or in use; the catch turns that into a null return, which CameraStart checks.
		int cameraId = onFrontFacing ? 1 : 0;
		Camera camera = null;
		try {
			camera = Camera.open(cameraId);
			// Rotates only the on-screen preview for portrait. The captured JPEG is not rotated by
			// this, which is why resultOpen rotates the picture itself.
			camera.setDisplayOrientation(90);
		} catch (Exception e) {
			//CAMERA NOT AVAILABLE, RETURN NULL
		}
		return camera;
	}

	/**
	 * quality runs from 0 to 100 as Bitmap.compress expects; the result is always JPEG, whatever
	 * the source format.
	 */
	private static byte[] convertBitmapToByte(Bitmap bitmap, int quality) {
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, byteArrayOutputStream);
		return byteArrayOutputStream.toByteArray();
	}

	/**
	 * Filtered rotation about the origin; createBitmap returns the bounding box. Rotating 90 or
	 * -90 swaps width and height, and 0 keeps the same size.
	 */
	private static Bitmap rotateBitmap(Bitmap source, int rotate) {
		Matrix matrix = new Matrix();
		matrix.postRotate(rotate);
		return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
	}

	/**
	 * Takes the centred square whose side is the shorter edge. Example: a landscape 1920x1080
	 * bitmap starts at x = 960 - 540 = 420 and gives a 1080x1080 square. An already square bitmap
	 * comes back at the same size from offset 0.
	 */
	private static Bitmap cropBitmap(Bitmap source) {
		if (source.getWidth() >= source.getHeight()){
			return Bitmap.createBitmap(source, source.getWidth()/2 - source.getHeight()/2, 0, source.getHeight(), source.getHeight());
		}else{
			return Bitmap.createBitmap(source, 0, source.getHeight()/2 - source.getWidth()/2, source.getWidth(), source.getWidth());
		}
	}

	/**
	 * Scales by -1 about the centre on each chosen axis, so the size is unchanged; a horizontal
	 * flip mirrors left to right.
	 */
	private static Bitmap flippedBitmap(Bitmap source, boolean isFlipVertical, boolean isFlipHorizontal) {
		Matrix matrix = new Matrix();
		matrix.postScale(isFlipHorizontal ? -1 : 1, isFlipVertical ? -1 : 1, source.getWidth()/2f, source.getHeight()/2f);
		return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
	}

	/**
	 * Returns a timestamped file in a subfolder of the public Pictures directory: type 1 for a
	 * .jpg, 3 for a .mp4, null for any other type or when the folder cannot be created. The name
	 * has one-second resolution, so two calls within the same second return the same path.
	 */
	private static File getOutputMediaFile(int type) {
		File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "SABA");
		if (!mediaStorageDir.exists()) {
			if (!mediaStorageDir.mkdirs()) {
				Log.d(TAG, "failed to create directory");
				return null;
			}
		}

		// Create a media file name
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
		File mediaFile = null;
		if (type == 1) {
			mediaFile = new File(mediaStorageDir.getPath() + File.separator + "SABA_IMG_" + timeStamp + ".jpg");
		} else if(type == 3) {
			mediaFile = new File(mediaStorageDir.getPath() + File.separator + "SABA_VID_" + timeStamp + ".mp4");
		} else {
			return null;
		}
		return mediaFile;
	}

	/**
	 * Fades loadingBg out over one second, then hides the whole loadingLayout.
	 */
	private void loadingFadeOutAnimation() {
		Animation fadeOut = new AlphaAnimation(1, 0);
		fadeOut.setDuration(1000);
		fadeOut.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {}
			@Override
			public void onAnimationRepeat(Animation animation) {}
			@Override
			public void onAnimationEnd(Animation animation) {
				//FULL HIDDEN
				binding.loadingLayout.setVisibility(View.GONE);
			}
		});
		binding.loadingBg.startAnimation(fadeOut);
	}

	/**
	 * The four edge overlays fade in over 100 ms, then fade out over 200 ms, then go GONE, for
	 * about 300 ms in all.
	 */
	private void FreezeAnimation() {
		binding.pageFreezeLeft.setVisibility(View.VISIBLE);
		binding.pageFreezeRight.setVisibility(View.VISIBLE);
		binding.pageFreezeTop.setVisibility(View.VISIBLE);
		binding.pageFreezeBottom.setVisibility(View.VISIBLE);
		Log.e(TAG, "FreezeAnimation: START");
		//FADE OUT, HIDE WHEN FINISHED
		Animation fade_out = new AlphaAnimation(1, 0);
		fade_out.setDuration(200);
		fade_out.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {}
			@Override
			public void onAnimationRepeat(Animation animation) {}
			@Override
			public void onAnimationEnd(Animation animation) {
				binding.pageFreezeLeft.setVisibility(View.GONE);
				binding.pageFreezeRight.setVisibility(View.GONE);
				binding.pageFreezeTop.setVisibility(View.GONE);
				binding.pageFreezeBottom.setVisibility(View.GONE);
			}
		});
		//FADE IN, THEN START FADE OUT
		Animation fade_in = new AlphaAnimation(0, 1);
		fade_in.setDuration(100);
		fade_in.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {}
			@Override
			public void onAnimationRepeat(Animation animation) {}
			@Override
			public void onAnimationEnd(Animation animation) {
				// One Animation instance is shared by all four views, so they all fade and finish
				// together.
				binding.pageFreezeLeft.startAnimation(fade_out);
				binding.pageFreezeRight.startAnimation(fade_out);
				binding.pageFreezeTop.startAnimation(fade_out);
				binding.pageFreezeBottom.startAnimation(fade_out);
			}
		});
		binding.pageFreezeLeft.startAnimation(fade_in);
		binding.pageFreezeRight.startAnimation(fade_in);
		binding.pageFreezeTop.startAnimation(fade_in);
		binding.pageFreezeBottom.startAnimation(fade_in);
	}

	//==============================================================================================
	//...<NESTED CLASS>
	//==============================================================================================

	public interface Listener {
		/**
		 * Receives the saved picture on the main thread. Everything is null if the file could not
		 * be created; file, path and uri are null if writing failed. result_uri is Uri.parse of
		 * the absolute path, so it has no scheme, unlike deviceOpen's content uri.
		 */
		void ResultPicture(File result_file, byte[] result_byte, Bitmap result_image, String path, Uri result_uri);
	}

	/**
	 * SurfaceView that shows a given camera's preview. It starts the preview when its surface
	 * appears and restarts it with focus and flash settings when the surface changes. Releasing
	 * the camera is left to cameraStop.
	 */
	static class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
		private List<Camera.Size> listSupportedPreviewSizes = null;
		private Camera.Size selectedPreviewSize = null;
		private Camera camera;
		private SurfaceHolder holder;
		private FrameLayout camera_frame;
		private View camera_layout;
		private boolean onFrontFace = false;
		private boolean useFlash = false;
		private boolean defaultOptimalPreviewSize = false;

		public CameraPreview(Context context, Camera camera, FrameLayout camera_frame, View camera_layout, boolean onFrontFacing, boolean onUseFlash) {
			super(context);
			this.camera = camera;
			this.camera_frame = camera_frame;
			this.camera_layout = camera_layout;
			this.onFrontFace = onFrontFacing;
			this.useFlash = onUseFlash;
			//SHOW ON LOG
			listSupportedPreviewSizes = camera.getParameters().getSupportedPreviewSizes();
			for (Camera.Size size : listSupportedPreviewSizes) {
				Log.e(TAG, "CameraPreviewSize: "+size.width+"x"+size.height);
			}
			//Install a SurfaceHolder.Callback so we get notified when the
			//underlying surface is created and destroyed.
			holder = getHolder();
			holder.addCallback(this);
		}

		//==============================================================================================
		//... Camera SurfaceView
		//==============================================================================================
		@Override
		public void surfaceCreated(SurfaceHolder holder) {
			//The Surface has been created, tell the camera where to draw.

			try {
				// The camera must be bound to the holder before startPreview; a failure is logged
				// and the preview stays blank.
				camera.setPreviewDisplay(holder);
				camera.startPreview();

			} catch (IOException e) {
				Log.e(TAG, "surfaceCreated: "+e.getMessage(), e);
			}
		}

		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
			// Skips the reconfiguration when there is no surface to draw on.
			if (holder.getSurface() == null) {
				//preview surface does not exist
				return;
			}

			//stop preview before making changes
			try {
				// The preview is stopped before parameters change. Any exception, such as the
				// preview not yet running, is logged and ignored.
				camera.stopPreview();
			} catch (Exception e) {
				Log.e(TAG, "Error starting camera preview surfaceChanged: "+e.getMessage(), e);
			}

			// Focus and flash are configured only for the back camera; the front camera keeps its
			// default parameters, so the flash toggle has no effect there.
			if (!onFrontFace) {
				Camera.Parameters parameters = camera.getParameters();
				// Continuous picture focus is set only when the device lists it; otherwise the
				// default focus mode stays.
				if (parameters.getSupportedFocusModes() != null && parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
					parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
				}
				//enable flash
				if (parameters.getSupportedFlashModes() != null && parameters.getSupportedFlashModes().contains(Camera.Parameters.FLASH_MODE_ON) && parameters.getSupportedFlashModes().contains(Camera.Parameters.FLASH_MODE_OFF)) {
					// The flash mode is changed only when the device supports both ON and OFF.
					if (useFlash) {
						parameters.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
					}
					else {
						parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
					}
				}
				// Focus and flash are applied to the camera together in one setParameters call.
				camera.setParameters(parameters);
			}

			//start preview with the new settings
			try {
				camera.setPreviewDisplay(holder);
				camera.startPreview();
			} catch (IOException e) {
				Log.e(TAG, "Error starting camera preview surfaceChanged: "+e.getMessage(), e);
			}
		}
		
		/**
		 * The surface going away does not release the camera; cameraStop does that.
		 */
		@Override
	    public void surfaceDestroyed(SurfaceHolder holder) {
			//empty. Take care of releasing the Camera preview in your activity.
	    }
	}











	/**
	 * Decodes, rotates and re-encodes at quality 100 on a worker thread. It overwrites its own
	 * data field, so onPostExecute hands back the rotated bytes along with the bitmap.
	 */
	private static class ImageRotate extends AsyncTask<String, Integer, Bitmap> {
		private ImageRotateBridge listener;
		private byte[] data;
		private int rotate;

		public ImageRotate(byte[] data, int rotate, ImageRotateBridge listener) {
			this.data = data;
			this.rotate = rotate;
			this.listener = listener;
		}

		@Override
		protected Bitmap doInBackground(String... strings) {
			//RUN BACKGROUND PROCESS



			//ROTATE IMAGE
			Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
			bitmap = rotateBitmap(bitmap, rotate);
			data = convertBitmapToByte(bitmap, 100);
			
			
			//RETURN
			return bitmap;
		}
		@Override
		protected void onPostExecute(Bitmap bitmap){
			// onPostExecute runs on the main thread, so the bridge may update views directly.
			super.onPostExecute(bitmap);
			//FINISH
			listener.OnRotateComplete(data, bitmap);
		}
	}
	private interface ImageRotateBridge {
		void OnRotateComplete(byte[] result_byte, Bitmap result_bitmap);
	}






	/**
	 * Turns JPEG bytes into the final file on a worker thread. It compresses at
	 * IMAGE_COMPRESS_PERCENT, rotates, compresses again and writes to a new media file. It then
	 * reports bytes, bitmap, file, path and uri through the bridge.
	 */
	private static class ImageBuilder extends AsyncTask<String, Integer, Bitmap> {
		private Context context;
		private boolean isUseDevice = false;
		private boolean isFrontFacing = false;
		private byte[] rawByte, resultByte;
		private Bitmap image;
		private File file;
		private String path;
		private Uri uri;
		private ImageBuilderBridge listener;

		public ImageBuilder(Context context, boolean isUseDevice, boolean isFrontFacing, byte[] rawByte, ImageBuilderBridge listener) {
			this.context = context;
			this.isUseDevice = isUseDevice;
			this.isFrontFacing = isFrontFacing;
			this.rawByte = rawByte;
			this.listener = listener;
		}
		@Override
		protected Bitmap doInBackground(String... strings) {
			//RUN BACKGROUND PROCESS
			building(rawByte);
			
			//RETURN
			return null;
		}
		private void building(byte[] data) {
			//CHECK IF EXTERNAL STORAGE IS AVAILABLE
			if ((file = getOutputMediaFile(1)) == null) {
				String message = "Error creating media file, check storage permissions";
				Log.e(TAG, message);
				return;
			}
			Log.e(TAG, "onPictureTaken: Size Image RAW: \n"+data.length+" B\n"+Tools.GetSizeInKB(data.length)+" KB\n"+Tools.GetSizeInMB(data.length)+" MB");

			image = BitmapFactory.decodeByteArray(data, 0, data.length);
			Log.e(TAG, "BUILD_IMAGE: RAW Resolution: W"+image.getWidth()+", H"+image.getHeight());

			// First pass at quality 50. The bytes are then decoded again, so the rotation works on
			// the already compressed image.
			resultByte = convertBitmapToByte(image, IMAGE_COMPRESS_PERCENT);
			// Only a front-facing device-camera picture gets -90. In-app pictures were already
			// rotated in resultOpen, and back-camera device pictures are left at 0.
			int rotation = 0;
			if (isUseDevice) {
				rotation = isFrontFacing ? -90 : 0;
			}

			//ROTATE
			image = Tools.RotateBitmap(BitmapFactory.decodeByteArray(resultByte, 0, resultByte.length), rotation);

			//RE-CONVERT TO BYTE
			resultByte = convertBitmapToByte(image, IMAGE_COMPRESS_PERCENT);
			//LOG
			Log.e(TAG, "onPictureTaken: Size Image CMP: \n"+resultByte.length+" B\n"+Tools.GetSizeInKB(resultByte.length)+" KB\n"+Tools.GetSizeInMB(resultByte.length)+" MB");
			Log.e(TAG, "BUILD_IMAGE: CMP Resolution: W"+image.getWidth()+", H"+image.getHeight());

			//WRITE FILE
			try (FileOutputStream fos = new FileOutputStream(file)) {
				// On a write failure the file is dropped, and file, path and uri stay null.
				fos.write(resultByte);
			} catch (FileNotFoundException e) {
				// The stream never opened, so there is no partial file to delete; clearing file
				// keeps a bad path from being reported.
				Log.d(TAG, "File not found: " + e.getMessage());
				file = null;
				return;
			} catch (IOException e) {
				Log.d(TAG, "Error accessing file: " + e.getMessage());
				// The partial write is deleted, and file is cleared so no path or uri is reported.
				file.delete();
				file = null;
				return;
			}

			//ALL RETURN VALUE
			uri = Uri.parse(file.getAbsolutePath());
			path = file.getAbsolutePath();

			Log.e(TAG, "BUILD_IMAGE: File path: "+path);
		}

		@Override
		protected void onPostExecute(Bitmap bitmap){
			super.onPostExecute(bitmap);
			//BRING BACK THE VALUE
			listener.OnBuildComplete(resultByte, image, file, path, uri);
		}
	}
	private interface ImageBuilderBridge {
		void OnBuildComplete(byte[] resultByte, Bitmap resultImage, File resultFile, String resultPath, Uri resultUri);
	}





	/**
	 * doInBackground only posts a runnable to the UI thread, because the camera and the view have
	 * to be created and attached there. onPostExecute then hands the fields that runnable set to
	 * OnComplete.
	 */
	private static class CameraStart extends AsyncTask<String, Integer, String> {
		private Camera camera;
		private CameraPreview cameraPreview = null;
		private boolean onFrontFacing = false;
		private boolean onUseFlash = false;
		private CameraStartListener listener;
		private Context context;
		private FrameLayout cameraFrame;
		private View cameraLayout;
		private Activity activity;

		private CameraStart(Activity activity, Context context, FrameLayout cameraFrame, View cameraLayout, boolean onFrontFacing, boolean onUseFlash, CameraFragment.CameraStartListener listener) {
			this.activity = activity;
			this.context = context;
			this.cameraFrame = cameraFrame;
			this.cameraLayout = cameraLayout;
			this.onFrontFacing = onFrontFacing;
			this.onUseFlash = onUseFlash;
			this.listener = listener;
		}

		@Override
		protected String doInBackground(String... strings) {
			//RUN BACKGROUND PROCESS
			listener.OnStart();


			
			//OPEN CAMERA ON UI THREAD
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					//OPEN CAMERA
					camera = getCameraInstance(onFrontFacing);
					// A failed open leaves camera and cameraPreview null; OnComplete then receives
					// both as null and the shutter stays disabled.
					if (camera == null) return;
					//CREATE CAMERA'S PREVIEW
					cameraPreview = new CameraPreview(context, camera, cameraFrame, cameraLayout, onFrontFacing, onUseFlash);
					//CONVERT THE CAMERA VIEW TO THE PREVIEW LAYOUT
					if (cameraFrame != null) {
						// Without a frame the preview is never attached, so its surface is never
						// created and the preview never starts.
						cameraFrame.addView(cameraPreview);
					}
				}
			});
			
			
			//RETURN
			return null;
		}

		@Override
		protected void onPostExecute(String string){
			//RETURN VALUE
			listener.OnComplete(camera, cameraPreview);
			//END
			super.onPostExecute(string);
		}
	}
	private interface CameraStartListener {
		void OnStart();
		void OnComplete(Camera camera, CameraPreview cameraPreview);
	}
}

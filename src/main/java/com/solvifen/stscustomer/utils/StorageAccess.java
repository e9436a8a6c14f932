/*
 * Drives three storage flows for a host activity: asking for the legacy read/write storage
 * permissions, asking for all-files access through the system settings screen, and picking or
 * creating a document through the system file UI. Each request method stores its listener in a
 * field and then launches a dialog or activity. The outcome arrives later, only when the host
 * forwards its onRequestPermissionsResult and onActivityResult calls to this instance, which then
 * reports to the stored listener. CreateFile keeps its arguments in fields so a confirmation
 * dialog can resume the flow.
 */
package com.solvifen.stscustomer.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;

import com.solvifen.stscustomer.R;

import java.io.File;

public class StorageAccess {
    private static final  String TAG="StorageAccess";
    public static final int REQUEST_ACCESS_FILE=39319;
    public static final int REQUEST_CREATE_FILE=39320;
    /**
     * PERMISSION_ID_LEGACY shares 39320 with REQUEST_CREATE_FILE, and PERMISSION_ID shares 39321
     * with REQUEST_PERMISSION. They are told apart only because permission results and activity
     * results arrive through different callbacks.
     */
    public static final int PERMISSION_ID_LEGACY=39320;
    public static final int REQUEST_PERMISSION=39321;
    public static final int PERMISSION_ID=39321;
    private static final String[] permission={Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private Activity activity;
    private Context context;
    private StorageListener storageListener=null;
    private PermissionListener permissionListener=null;
    /**
     * Hold the CreateFile arguments while the confirmation dialog is open.
     */
    private String tempFolderName="";
    private String tempFileName="";
    private String tempFileExtension="";
    private String tempFileMime="";
    /**
     * Location computed by CreateFileAccess; filePath is passed back with the create result.
     */
    private String fileRoot="";
    private String fileName="";
    private String fileExtension="";
    private String fileMime="";
    private String filePath="";
    private Uri fileUri=null;
    private Dialog dialog;

    public interface StorageListener{
        void OnResult(Uri uri,String filePath);
        void OnCancelled();
    }

    public interface PermissionListener{
        void OnPermissionGranted();
        void OnPermissionDecline();
        void OnPermissionCancelled();
    }

    public StorageAccess(Activity activity,Context context){
        this.activity=activity;
        this.context=context;
    }

    /**
     * Environment.isExternalStorageManager exists only from Android 11 (API R), so callers must
     * check the SDK level first, as onActivityResult does.
     */
    public static boolean isAllAccessStoragePermissionGranted(){
        return Environment.isExternalStorageManager();
    }

    /**
     * Refusing or cancelling the dialog reports straight to the given listener. Granting opens the
     * all-files access settings page for this package, and onActivityResult reads the outcome back
     * under PERMISSION_ID using the stored permissionListener.
     */
    public void RequestPermissionAllAccessStorageAccess(Activity activity,PermissionListener listener){
        permissionListener=listener;
        AlertDialog.Builder adb=new AlertDialog.Builder(activity);
        adb.setTitle(activity.getString(R.string.dialog_permission_title));
        adb.setMessage(activity.getString(R.string.dialog_permission_body_all_access_storage));
        adb.setCancelable(true);
        adb.setOnCancelListener(new DialogInterface.OnCancelListener(){
            @Override public void onCancel(DialogInterface di){
                di.dismiss();
                listener.OnPermissionCancelled();
            }
        });
        adb.setPositiveButton(activity.getString(R.string.button_grant),new DialogInterface.OnClickListener(){
            @RequiresApi(api=Build.VERSION_CODES.R)
            @Override public void onClick(DialogInterface di,int i){
                di.dismiss();
                Intent intent=new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                intent.setData(Uri.fromParts("package",activity.getPackageName(),null));
                activity.startActivityForResult(intent,PERMISSION_ID);
            }
        });
        adb.setNegativeButton(activity.getString(R.string.button_refuse),new DialogInterface.OnClickListener(){
            @Override public void onClick(DialogInterface di,int i){
                di.dismiss();
                listener.OnPermissionDecline();
            }
        });
        dialog=adb.create();
        dialog.show();
    }

    /**
     * Returns true only when every entry in the permission array is granted; a single denied
     * permission makes it false.
     */
    public static boolean isStoragePermissionGranted(Context context){
        boolean allGranted=true;
        for(int i=0; i<permission.length; i++){
            if(ActivityCompat.checkSelfPermission(context,permission[i])!=PackageManager.PERMISSION_GRANTED){
                allGranted=false;
            }
        }
        if(allGranted){
            return true;
        }else{
            return false;
        }
    }

    /**
     * Same dialog flow as the all-files variant, but granting starts the runtime permission
     * request, whose answer comes to onRequestPermissionsResult.
     */
    public void RequestPermissionStorageAccess(Activity activity,PermissionListener listener){
        permissionListener=listener;
        AlertDialog.Builder adb=new AlertDialog.Builder(activity);
        adb.setTitle(activity.getString(R.string.dialog_permission_title));
        adb.setMessage(activity.getString(R.string.dialog_permission_body));
        adb.setCancelable(true);
        adb.setOnCancelListener(new DialogInterface.OnCancelListener(){
            @Override public void onCancel(DialogInterface di){
                di.dismiss();
                listener.OnPermissionCancelled();
            }
        });
        adb.setPositiveButton(activity.getString(R.string.button_grant),new DialogInterface.OnClickListener(){
            @Override public void onClick(DialogInterface di,int i){
                di.dismiss();
                ActivityCompat.requestPermissions(activity,permission,PERMISSION_ID_LEGACY);
            }
        });
        adb.setNegativeButton(activity.getString(R.string.button_refuse),new DialogInterface.OnClickListener(){
            @Override public void onClick(DialogInterface di,int i){
                di.dismiss();
                listener.OnPermissionDecline();
            }
        });
        dialog=adb.create();
        dialog.show();
    }

    public void SelectFile(String mime){
        if(mime==null){
            mime="*/*";
        }
        if(mime.isEmpty()){
            mime="*/*";
        }
        Intent intent;
        // ACTION_OPEN_DOCUMENT is used from Lollipop on, and ACTION_GET_CONTENT before that.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            intent=new Intent(Intent.ACTION_OPEN_DOCUMENT);
        }else{
            intent=new Intent(Intent.ACTION_GET_CONTENT);
        }
        intent.setType(mime);
        activity.startActivityForResult(intent,REQUEST_ACCESS_FILE);
    }

    private void SelectFileResult(Intent intent){
    }

    /**
     * Stores the listener and arguments first, because the confirmation dialog's download button
     * replays them from these fields.
     */
    public void CreateFile(String folderName,String fileName,String extension,String mime,boolean showConfirmation,String dialogTitle,String dialogMessage,StorageListener listener){
        storageListener=listener;
        tempFolderName=folderName;
        tempFileName=fileName;
        tempFileExtension=extension;
        tempFileMime=mime;
        if(showConfirmation){
            CreateFileConfirmation(dialogTitle,dialogMessage);
        }else{
            CreateFileAccess(folderName,fileName,extension,mime);
        }
    }

    private void CreateFileConfirmation(String title,String message){
        // A null title or message is replaced by an empty string before the dialog is built.
        if(title==null){
            title="";
        }
        if(message==null){
            message="";
        }
        AlertDialog.Builder adb=new AlertDialog.Builder(activity);
        adb.setTitle(title);
        adb.setMessage(message);
        adb.setCancelable(true);
        adb.setOnCancelListener(new DialogInterface.OnCancelListener(){
            @Override public void onCancel(DialogInterface di){
                di.dismiss();
                storageListener.OnCancelled();
            }
        });
        adb.setPositiveButton(activity.getString(R.string.button_download),new DialogInterface.OnClickListener(){
            @Override public void onClick(DialogInterface di,int i){
                di.dismiss();
                CreateFileAccess(tempFolderName,tempFileName,tempFileExtension,tempFileMime);
            }
        });
        adb.setNegativeButton(activity.getString(R.string.button_cancel),new DialogInterface.OnClickListener(){
            @Override public void onClick(DialogInterface di,int i){
                di.dismiss();
                storageListener.OnCancelled();
            }
        });
        dialog=adb.create();
        dialog.show();
    }

    private void CreateFileAccess(String folderName,String fileName,String extension,String mime){
        // With folderName Reports, fileName inv and extension pdf, this gives the external storage
        // root plus /Reports/inv.pdf. fileUri is parsed from that plain path, so it has no scheme.
        fileRoot=Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+folderName;
        this.fileName=fileName+"."+extension;
        filePath=fileRoot+File.separator+this.fileName;
        fileUri=Uri.parse(filePath);
        // From KitKat on, the system create-document screen opens with inv.pdf as the suggested
        // name, and the picked location arrives in onActivityResult. Older versions report the
        // computed path at once.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
            Intent intent=new Intent(Intent.ACTION_CREATE_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType(mime);
            intent.putExtra(Intent.EXTRA_TITLE,this.fileName);
            activity.startActivityForResult(intent,REQUEST_CREATE_FILE);
        }else{
            storageListener.OnResult(fileUri,filePath);
        }
    }

    private void CreateFileResult(Intent intent){
        // A missing intent or a missing data Uri is treated as cancellation.
        if(intent!=null){
            if(intent.getData()!=null){
                // The Uri is the one the user picked, but filePath is still the path computed by
                // CreateFileAccess.
                storageListener.OnResult(intent.getData(),filePath);
            }else{
                storageListener.OnCancelled();
            }
        }else{
            storageListener.OnCancelled();
        }
    }

    /**
     * Only the legacy request code is evaluated; any other code reports OnPermissionCancelled. For
     * the legacy code, an empty grantResults array or any denied entry also reports
     * OnPermissionCancelled; for example, [GRANTED, DENIED] gives false. OnPermissionDecline comes
     * only from the dialog's refuse button.
     */
    public void onRequestPermissionsResult(int requestCode,String[] permissions,int[] grantResults){
        boolean allGranted=false;
        if(requestCode==PERMISSION_ID_LEGACY){
            // Starts false for an empty array, so a request that returned no answers is not
            // counted as granted.
            allGranted=grantResults.length>0;
            for(int i=0; i<grantResults.length; i++){
                allGranted=allGranted&&grantResults[i]==PackageManager.PERMISSION_GRANTED;
            }
        }
        if(allGranted){
            permissionListener.OnPermissionGranted();
        }else{
            permissionListener.OnPermissionCancelled();
        }
    }

    /**
     * The host must forward its own activity results here so that pending picker, create and
     * settings flows can finish.
     */
    public void onActivityResult(int requestCode,int resultCode,Intent data){
        switch(requestCode){
            case REQUEST_ACCESS_FILE:
                if(resultCode==Activity.RESULT_OK){
                    SelectFileResult(data);
                }else if(storageListener!=null){
                    storageListener.OnCancelled();
                }
                break;
            case REQUEST_CREATE_FILE:
                if(resultCode==Activity.RESULT_OK){
                    CreateFileResult(data);
                }else{
                    storageListener.OnCancelled();
                }
                break;
            case PERMISSION_ID:
                // The settings page's resultCode is not consulted; the permission state is read
                // again instead. Below Android 11, nothing is reported.
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.R){
                    if(isAllAccessStoragePermissionGranted()){
                        permissionListener.OnPermissionGranted();
                    }else{
                        permissionListener.OnPermissionCancelled();
                    }
                }
                break;
            default:
        }
    }
}

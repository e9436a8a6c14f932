/*
 * Captures what a view currently draws into a Bitmap through the view drawing cache. It compresses
 * the bitmap to folder/filename plus an extension chosen by the format code, then broadcasts a
 * media-scan request so the file shows up in gallery apps. The three capture methods differ only
 * in which view they draw and how it is sized first; each returns the bitmap, or null when writing
 * fails. A separate path inserts a bitmap into the MediaStore images table with a small thumbnail,
 * and another opens an image file in any viewer app.
 */
package com.solvifen.stscustomer.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ScrollView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ScreenshotHandler {
    private static final String TAG="justomat";
    /**
     * The capture methods compare format and quality codes by equality. Any unrecognised code
     * falls back to JPEG at quality 100.
     */
    public static final int FORMAT_JPEG=10;
    public static final int FORMAT_PNG=11;
    public static final int FORMAT_WEBP=12;
    public static final int QUALITY_HIGH=20;
    public static final int QUALITY_MEDIUM=21;
    public static final int QUALITY_LOW=22;
    Activity activity;
    Context context;

    public ScreenshotHandler(Activity activity,Context context){
        this.activity=activity;
        this.context=context;
    }

    /**
     * Captures the whole window through the activity's root decor view. Example: FORMAT_PNG with
     * QUALITY_LOW gives a .png file and quality 50, which PNG ignores because it is lossless.
     * Every failure, including the capture itself, is caught and logged, and null is returned.
     */
    public Bitmap TakeScreenshot(String folder,String filename,int format,int quality){
        Bitmap.CompressFormat compressFormat=Bitmap.CompressFormat.JPEG;
        String fileExtension=".jpg";
        int compressQuality=100;
        if(format==FORMAT_JPEG){
            compressFormat=Bitmap.CompressFormat.JPEG;
        }
        if(format==FORMAT_PNG){
            compressFormat=Bitmap.CompressFormat.PNG;
            fileExtension=".png";
        }
        if(format==FORMAT_WEBP){
            compressFormat=Bitmap.CompressFormat.WEBP;
            fileExtension=".webp";
        }
        if(quality==QUALITY_MEDIUM)
            compressQuality=75;
        if(quality==QUALITY_LOW)
            compressQuality=50;
        String filePath=folder + "/" + filename + fileExtension;
        Bitmap bmp=null;
        try{
            View rootView=activity.getWindow().getDecorView().getRootView();
            // Caching is switched on only around the capture, so getDrawingCache builds a bitmap
            // of the current content; it is switched off again afterwards.
            rootView.setDrawingCacheEnabled(true);
            bmp=Bitmap.createBitmap(rootView.getDrawingCache());
            rootView.setDrawingCacheEnabled(false);
            File file=new File(filePath);
            FileOutputStream fos=new FileOutputStream(file);
            try{
                bmp.compress(compressFormat,compressQuality,fos);
                fos.flush();
            }finally{
                fos.close();
            }
        }catch(Throwable t){
            Log.e(context.getPackageName(),"TakeScreenshot: " + t.getMessage(),t);
            bmp=null;
        }
        // The media scan is requested only after the file has been written.
        if(bmp!=null){
            ScanGallery(context,filePath);
        }
        return bmp;
    }

    /**
     * Expects v to be a ScrollView with at least one child; otherwise the cast or getChildAt(0)
     * fails. Because the capture happens before the try, such errors reach the caller.
     */
    public Bitmap TakeScreenshotScrollView(View v,String folder,String filename,int format,int quality){
        Bitmap.CompressFormat compressFormat=Bitmap.CompressFormat.JPEG;
        String fileExtension=".jpg";
        int compressQuality=100;
        if(format==FORMAT_JPEG){
            compressFormat=Bitmap.CompressFormat.JPEG;
        }
        if(format==FORMAT_PNG){
            compressFormat=Bitmap.CompressFormat.PNG;
            fileExtension=".png";
        }
        if(format==FORMAT_WEBP){
            compressFormat=Bitmap.CompressFormat.WEBP;
            fileExtension=".webp";
        }
        if(quality==QUALITY_MEDIUM)
            compressQuality=75;
        if(quality==QUALITY_LOW)
            compressQuality=50;
        v.setDrawingCacheEnabled(true);
        int height=((ScrollView)v).getChildAt(0).getHeight();
        // Lays the scroll view out at its child's full width and height, so content scrolled out
        // of sight is drawn too. A 720 by 3000 child yields a 720 by 3000 bitmap.
        v.layout(0,0,((ScrollView)v).getChildAt(0).getWidth(),height);
        v.buildDrawingCache(true);
        Bitmap bitmap=Bitmap.createBitmap(v.getDrawingCache());
        v.setDrawingCacheEnabled(false);
        String filePath=folder + "/" + filename + fileExtension;
        File file=new File(filePath);
        try{
            FileOutputStream fos=new FileOutputStream(file);
            try{
                bitmap.compress(compressFormat,compressQuality,fos);
                fos.flush();
            }finally{
                fos.close();
            }
        }catch(FileNotFoundException fnfe){
            Log.e(context.getPackageName(),"TakeScreenshotScrollView: " + fnfe.getMessage(),fnfe);
            bitmap=null;
        }catch(Exception exp){
            Log.e(context.getPackageName(),"TakeScreenshotScrollView: " + exp.getMessage(),exp);
            bitmap=null;
        }
        if(bitmap!=null){
            ScanGallery(context,filePath);
        }
        return bitmap;
    }

    /**
     * Captures any view at the bounds it was last laid out with.
     */
    public Bitmap TakeScreenshotLayout(View v,String folder,String filename,int format,int quality){
        Bitmap.CompressFormat compressFormat=Bitmap.CompressFormat.JPEG;
        String fileExtension=".jpg";
        int compressQuality=100;
        if(format==FORMAT_JPEG){
            compressFormat=Bitmap.CompressFormat.JPEG;
        }
        if(format==FORMAT_PNG){
            compressFormat=Bitmap.CompressFormat.PNG;
            fileExtension=".png";
        }
        if(format==FORMAT_WEBP){
            compressFormat=Bitmap.CompressFormat.WEBP;
            fileExtension=".webp";
        }
        if(quality==QUALITY_MEDIUM)
            compressQuality=75;
        if(quality==QUALITY_LOW)
            compressQuality=50;
        v.setDrawingCacheEnabled(true);
        // The view is measured but not laid out again, so the drawing cache keeps the view's
        // existing width and height.
        v.measure(View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.UNSPECIFIED,View.MeasureSpec.UNSPECIFIED),View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.UNSPECIFIED,View.MeasureSpec.UNSPECIFIED));
        v.buildDrawingCache(true);
        Bitmap bitmap=Bitmap.createBitmap(v.getDrawingCache());
        v.setDrawingCacheEnabled(false);
        String filePath=folder + "/" + filename + fileExtension;
        File file=new File(filePath);
        try{
            FileOutputStream fos=new FileOutputStream(file);
            bitmap.compress(compressFormat,compressQuality,fos);
            fos.flush();
            fos.close();
        }catch(FileNotFoundException fnfe){
            Log.e(context.getPackageName(),"TakeScreenshotLayout: " + fnfe.getMessage(),fnfe);
            bitmap=null;
        }catch(Exception exp){
            Log.e(context.getPackageName(),"TakeScreenshotLayout: " + exp.getMessage(),exp);
            bitmap=null;
        }
        if(bitmap!=null){
            ScanGallery(context,filePath);
        }
        return bitmap;
    }

    public static void ScanGallery(Context context,String filePath){
        StrictMode.VmPolicy.Builder builder=new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        File file=new File(filePath);
        Uri uri=Uri.fromFile(file);
        Intent scanFileIntent=new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,uri);
        context.sendBroadcast(scanFileIntent);
    }

    public void OpenScreenshotImage(File imgFile){
        Intent intent=new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        Uri uri=Uri.fromFile(imgFile);
        intent.setDataAndType(uri, "image/*");
        context.startActivity(intent);
    }

    /**
     * Returns the content Uri string of the new MediaStore image row. It returns null when source
     * is null or any step throws, and in both cases the inserted row is deleted so no empty entry
     * stays behind.
     */
    public String SaveImageToGallery(Context context,Bitmap source,String title,String description){
        String resultUriAsStr=null;
        ContentResolver cr=context.getContentResolver();
        ContentValues cv=new ContentValues();
        cv.put(MediaStore.MediaColumns.TITLE,title);
        cv.put(MediaStore.MediaColumns.DISPLAY_NAME,title);
        cv.put(MediaStore.Images.ImageColumns.DESCRIPTION,description);
        cv.put(MediaStore.MediaColumns.MIME_TYPE,"image/jpeg");
        // DATE_ADDED is stored in seconds while DATE_TAKEN is stored in milliseconds, as these
        // MediaStore columns expect.
        cv.put(MediaStore.MediaColumns.DATE_ADDED,System.currentTimeMillis()/1000);
        cv.put(MediaStore.Images.ImageColumns.DATE_TAKEN,System.currentTimeMillis());
        Uri url=null;
        long croppedImageId=0;
        try{
            url=cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,cv);
            if(source!=null){
                OutputStream imageOut=cr.openOutputStream(url);
                try{
                    // The image is always written as JPEG at quality 50, which matches the
                    // image/jpeg MIME type set above.
                    source.compress(Bitmap.CompressFormat.JPEG,50,imageOut);
                }finally{
                    imageOut.close();
                }
                croppedImageId=ContentUris.parseId(url);
                // Builds a 50 by 50 micro thumbnail from the system's mini thumbnail of the new
                // row. Any exception thrown here also lands in the catch below and removes the
                // image row.
                storeThumbnail(cr,MediaStore.Images.Thumbnails.getThumbnail(cr,croppedImageId,MediaStore.Images.Thumbnails.MINI_KIND,null),croppedImageId,50f,50f,MediaStore.Images.Thumbnails.MICRO_KIND);
            }else{
                cr.delete(url,null,null);
                url=null;
            }
        }catch(Exception e){
            if(url!=null){
                cr.delete(url,null,null);
                url=null;
            }
            Log.e("justomat","SaveImageToGallery: ",e);
        }
        if(url!=null){
            resultUriAsStr=url.toString();
        }
        return resultUriAsStr;
    }

    /**
     * Scales source separately on each axis to width by height, so aspect ratio is not kept: a 512
     * by 384 source gives factors of about 0.098 and 0.130, and both sides end at 50 pixels. The
     * thumbnail row holds the kind, the image id cast to int and the actual size. An IOException
     * while writing yields null; SaveImageToGallery does not use the return value.
     */
    private static Bitmap storeThumbnail(ContentResolver cr,Bitmap source,long id,float width,float height,int kind){
        Matrix matrix=new Matrix();
        float scaleX=width/source.getWidth();
        float scaleY=height/source.getHeight();
        matrix.setScale(scaleX,scaleY);
        Bitmap thumb=Bitmap.createBitmap(source,0,0,source.getWidth(),source.getHeight(),matrix,true);
        ContentValues values=new ContentValues(4);
        values.put(MediaStore.Images.Thumbnails.KIND,kind);
        values.put(MediaStore.Images.Thumbnails.IMAGE_ID,(int)id);
        values.put(MediaStore.Images.Thumbnails.HEIGHT,thumb.getHeight());
        values.put(MediaStore.Images.Thumbnails.WIDTH,thumb.getWidth());
        Uri url=cr.insert(MediaStore.Images.Thumbnails.INTERNAL_CONTENT_URI,values);
        try{
            OutputStream thumbOut=cr.openOutputStream(url);
            thumb.compress(Bitmap.CompressFormat.JPEG,100,thumbOut);
            thumbOut.close();
            return thumb;
        }catch(IOException ex){
            return null;
        }
    }
}

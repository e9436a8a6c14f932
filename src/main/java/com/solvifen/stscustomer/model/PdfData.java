/*
 * Holds a PDF's name, content Uri, path and raw bytes, and passes them between components as a
 * Parcelable. setFile fills the byte array by reading the Uri through the content resolver, and it
 * sizes the buffer from the File's length.
 */
package com.solvifen.stscustomer.model;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class PdfData implements Parcelable {

    private static final String TAG = "PdfData";

    public static final Creator<PdfData> CREATOR =
            new Creator<PdfData>() {
                @Override
                public PdfData createFromParcel(Parcel parcel) {
                    return new PdfData(parcel);
                }

                @Override
                public PdfData[] newArray(int size) {
                    return new PdfData[size];
                }
            };

    private String fileName;
    private Uri uri;
    private String path;
    private byte[] fileByte;

    private File file;

    public PdfData() {

    }

    public PdfData(String fileName, Uri uri, String path, byte[] fileByte) {
        this.fileName = fileName;
        this.uri = uri;
        this.path = path;
        this.fileByte = fileByte;
    }

    /**
     * Mirrors writeToParcel. The length written as an int sizes the array before readByteArray
     * fills it, so both methods must keep the same order.
     */
    protected PdfData(Parcel in) {
        fileName = in.readString();
        uri = Uri.parse(in.readString());
        path = in.readString();
        int fileByteLength = in.readInt();
        fileByte = new byte[fileByteLength];
        in.readByteArray(fileByte);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Uri is written as its string form and rebuilt with Uri.parse when read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fileName);
        dest.writeString(uri.toString());
        dest.writeString(path);
        dest.writeInt(fileByte.length);
        dest.writeByteArray(fileByte);
    }

    public File getFile() {
        return file;
    }

    /**
     * Reads from the Uri, not from the File, and takes file.length() as the byte count. The loop
     * keeps reading until the buffer is full or the stream ends; for example, a 10-byte file might
     * arrive as 6 bytes and then 4. If the stream ends early, the rest of the buffer stays zero.
     */
    public void setFile(Context context, File file, Uri uri) {
        this.file = file;
        this.uri = uri;
        int size = (int) file.length();
        byte[] bytes = new byte[size];
        try (InputStream inputStream = context.getContentResolver().openInputStream(uri)) {
            int offset = 0;
            int count;
            while (offset < size && (count = inputStream.read(bytes, offset, size - offset)) != -1) {
                offset += count;
            }
            // fileByte is replaced only after the loop finishes. If opening or reading throws, the
            // exception is logged and the previous array stays, although file and uri have already
            // been updated.
            this.fileByte = bytes;
        } catch (FileNotFoundException e) {
            Log.e(TAG, "OnDownloadSuccess: " + e.getMessage(), e);
        } catch (IOException e) {
            Log.e(TAG, "OnDownloadSuccess: " + e.getMessage(), e);
        }
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public byte[] getFileByte() {
        return fileByte;
    }

    public void setFileByte(byte[] fileByte) {
        this.fileByte = fileByte;
    }
}

/*
 * Models one ticket attachment in two roles. First, the server record that Gson fills from the
 * @Expose fields under their JSON names. Second, local state for a file the user picks before
 * upload: uri, file, bitmaps, measured size and status flags. Parcelling carries only the nine
 * server fields, so local state and format are reset on an unparcelled copy. Static helpers
 * classify MIME strings and resolve a Uri's MIME type. AssignFileType uses mime_type to set format
 * to one of the type constants.
 */
package com.solvifen.stscustomer.model;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.documentfile.provider.DocumentFile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.File;

public class Attachment implements Parcelable {

    // Parcelable
    public static final Creator<Attachment> CREATOR = new Creator<Attachment>() {
        @Override
        public Attachment createFromParcel(Parcel in) {
            return new Attachment(in);
        }

        @Override
        public Attachment[] newArray(int size) {
            return new Attachment[size];
        }
    };
    // TAG
    private static final String TAG = "Attachment";
    // FILE Type
    public static final String PICTURE = "image";
    public static final String VIDEO = "video";
    public static final String DOCUMENT = "document";
    public static final String UNKNOWN = "unknown";

    // Source From
    public static final int FROM_CAMERA = 1;
    public static final int FROM_VIDEO = 2;
    public static final int FROM_GALLERY = 3;
    public static final int FROM_DOCUMENT = 4;

    // Attachment
    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("size")
    private long size;
    @Expose
    @SerializedName("mime_type")
    private String mime_type;
    @Expose
    @SerializedName("extension")
    private String extension;
    /**
     * Not read from JSON and not parcelled. It stays "" until AssignFileType or setFormat sets it.
     */
    private String format = "";
    @Expose
    @SerializedName("uploader")
    private AttachmentUploader uploader;
    @Expose
    @SerializedName("created_at")
    private String created_at;
    @Expose
    @SerializedName("preview")
    private String preview;

    /**
     * Local-only state, never serialized or parcelled, describing a file chosen on the device
     * before it is sent.
     */
    private Uri raw_uri = null;
    private File file = null;
    private DocumentFile documentFile = null;
    private String filepath = "";
    private String keyServerAccess = "";
    private Bitmap showBitmap = null;
    private Bitmap bitmap = null;
    /**
     * Measured local byte count, distinct from the server-reported size.
     * AttachmentType.isAttachmentSizeAllowed compares this value against its limit.
     */
    private long fileSize = 0;

    private boolean video = false;
    private boolean portrait = false;

    private boolean offline = false;
    private boolean successUploaded = false;


    // Check file
    public static boolean IsFilePicture(String mimeFile) {
        // Substring match on a non-null MIME string, so "image/jpeg" passes. A null argument
        // throws a NullPointerException.
        return mimeFile.contains(PICTURE);
    }

    public static boolean IsFileVideo(String mimeFile) {
        return mimeFile.contains(VIDEO);
    }

    public static boolean IsPDF(String mimeFile) {
        // Exact, case-sensitive comparison; parameters such as "application/pdf; charset=x" do not
        // match.
        return mimeFile.equals("application/pdf");
    }

    // Get MimeFile
    public static String GetMimeFile(final Context context, Uri uri) {
        final String mime;
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            final ContentResolver cr = context.getContentResolver();
            mime = cr.getType(uri);
        } else {
            String fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.toLowerCase());
        }
        return mime;
    }

    // Constructor
    public Attachment() {

    }

    /**
     * Fills only the server fields; every local-only field keeps its default.
     */
    public Attachment(int id, String name, String mime_type, String extension, String description, long size, AttachmentUploader uploader, String created_at, String preview) {
        this.id = id;
        this.name = name;
        this.mime_type = mime_type;
        this.extension = extension;
        this.description = description;
        this.size = size;
        this.uploader = uploader;
        this.created_at = created_at;
        this.preview = preview;
    }

    /**
     * Read order must stay id, name, mime_type, extension, description, size, uploader,
     * created_at, preview, matching writeToParcel; a mismatch shifts every later value.
     */
    protected Attachment(Parcel in) {
        id = in.readInt();
        name = in.readString();
        mime_type = in.readString();
        extension = in.readString();
        description = in.readString();
        size = in.readLong();
        uploader = in.readParcelable(AttachmentUploader.class.getClassLoader());
        created_at = in.readString();
        preview = in.readString();
    }

    /**
     * Writes only the nine server fields; the receiving copy gets defaults for format, uri, file,
     * bitmaps, sizes and flags.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(mime_type);
        dest.writeString(extension);
        dest.writeString(description);
        dest.writeLong(size);
        dest.writeParcelable(uploader, flags);
        dest.writeString(created_at);
        dest.writeString(preview);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Picture is tested before video and anything else becomes DOCUMENT, so "video/mp4" gives
     * VIDEO and "application/pdf" gives DOCUMENT. mime_type must be non-null.
     */
    public void AssignFileType() {
        String type;
        if (IsFilePicture(mime_type)) {
            format = PICTURE;
            type = "[PIC] ";
        } else if (IsFileVideo(mime_type)) {
            format = VIDEO;
            type = "[VID] ";
        } else {
            format = DOCUMENT;
            type = "[OTH] ";
        }

        Log.e(TAG, "AssignFileType: " + type + name);
    }

    // Getter Setter Attachment
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getMime_type() {
        return mime_type;
    }

    public void setMime_type(String mime_type) {
        this.mime_type = mime_type;
    }

    public AttachmentUploader getUploader() {
        return uploader;
    }

    public void setUploader(AttachmentUploader uploader) {
        this.uploader = uploader;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public Uri getRaw_uri() {
        return raw_uri;
    }

    public void setRaw_uri(Uri raw_uri) {
        this.raw_uri = raw_uri;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public DocumentFile getDocumentFile() {
        return documentFile;
    }

    public void setDocumentFile(DocumentFile documentFile) {
        this.documentFile = documentFile;
    }

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getKeyServerAccess() {
        return keyServerAccess;
    }

    public void setKeyServerAccess(String keyServerAccess) {
        this.keyServerAccess = keyServerAccess;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public Bitmap getShowBitmap() {
        return showBitmap;
    }

    public void setShowBitmap(Bitmap showBitmap) {
        this.showBitmap = showBitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public boolean isVideo() {
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    public boolean isPortrait() {
        return portrait;
    }

    public void setPortrait(boolean portrait) {
        this.portrait = portrait;
    }

    public boolean isOffline() {
        return offline;
    }

    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    public boolean isSuccessUploaded() {
        return successUploaded;
    }

    public void setSuccessUploaded(boolean successUploaded) {
        this.successUploaded = successUploaded;
    }

    @Override
    public String toString() {
        // Returns name, which is null when the server or caller never set it.
        return name;
    }
}

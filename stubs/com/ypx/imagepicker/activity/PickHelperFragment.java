// Stand-in for the YImagePicker library (com.ypx.imagepicker): only the members this app calls.
package com.ypx.imagepicker.activity;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.bean.selectconfig.BaseSelectConfig;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;
import com.ypx.imagepicker.data.ProgressSceneEnum;
import com.ypx.imagepicker.presenter.IPickerPresenter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Headless fragment that runs one pick: it opens the system's gallery (ACTION_GET_CONTENT) or
 * camera (ACTION_IMAGE_CAPTURE) for a result, copies each returned image into a file of the app's
 * cache (so the app gets a path it can load and upload), and hands the selection to the listener.
 * Nothing is added to the manifest: the fragment lives in the caller's activity.
 */
public class PickHelperFragment extends Fragment {
    private static final String TAG = "com.ypx.imagepicker.PickHelperFragment";
    private static final int REQUEST_GALLERY = 1;
    private static final int REQUEST_CAMERA = 2;

    private IPickerPresenter presenter;
    private BaseSelectConfig config;
    private ArrayList<ImageItem> lastImageList;
    private ArrayList<ImageItem> shieldList;
    private OnImagePickCompleteListener listener;
    private Uri cameraOutput;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Adds a helper to activity and opens the camera (camera) or the gallery. */
    public static void start(Activity activity, IPickerPresenter presenter, BaseSelectConfig config,
                             ArrayList<ImageItem> lastImageList, ArrayList<ImageItem> shieldList,
                             OnImagePickCompleteListener listener, boolean camera) {
        PickHelperFragment fragment = new PickHelperFragment();
        fragment.presenter = presenter;
        fragment.config = config;
        fragment.lastImageList = lastImageList;
        fragment.shieldList = shieldList;
        fragment.listener = listener;
        // Kept across a configuration change, so the result still finds the listener.
        fragment.setRetainInstance(true);
        FragmentManager manager = activity.getFragmentManager();
        manager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
        manager.executePendingTransactions();
        if (camera) {
            fragment.openCamera();
        } else {
            fragment.openGallery();
        }
    }

    /**
     * YImagePicker shows its own grid of the device's albums. This stub hands the choice to
     * whichever app answers ACTION_GET_CONTENT, so what the user sees and picks depends on that
     * app.
     */
    private void openGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        if (!config.getMimeTypes().isEmpty()) {
            List<String> names = new ArrayList<>();
            for (MimeType type : config.getMimeTypes()) {
                names.add(type.getMimeTypeName());
            }
            intent.putExtra(Intent.EXTRA_MIME_TYPES, names.toArray(new String[0]));
        }
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, config.getMaxCount() - lastImageList.size() > 1);
        launch(intent, REQUEST_GALLERY);
    }

    /**
     * Unlike the library, this stub requests no camera permission first. A permission that is not
     * granted surfaces only as the launch failure caught in launch.
     */
    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            // The photo goes to a new media-store entry; without one the camera returns a small
            // bitmap in the "data" extra.
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
            values.put(MediaStore.Images.Media.MIME_TYPE, MimeType.JPEG.getMimeTypeName());
            cameraOutput = getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (RuntimeException e) {
            cameraOutput = null;
        }
        if (cameraOutput != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraOutput);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        launch(intent, REQUEST_CAMERA);
    }

    private void launch(Intent intent, int requestCode) {
        try {
            startActivityForResult(intent, requestCode);
        } catch (RuntimeException e) {
            // No gallery or camera app, or the camera permission is not granted.
            presenter.tip(getActivity(), "\u65E0\u6CD5\u6253\u5F00" + (requestCode == REQUEST_CAMERA ? "\u76F8\u673A" : "\u76F8\u518C"));
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Activity activity = getActivity();
        if (presenter == null) {
            // Re-made by the system after the process was gone: the pick's caller is gone too.
            finish();
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            if (cameraOutput != null) {
                activity.getContentResolver().delete(cameraOutput, null, null);
            }
            presenter.interceptPickerCancel(activity, new ArrayList<>(lastImageList));
            finish();
            return;
        }
        List<Uri> uris = new ArrayList<>();
        Bitmap thumbnail = null;
        if (requestCode == REQUEST_CAMERA) {
            if (cameraOutput != null) {
                uris.add(cameraOutput);
            } else if (data != null && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
                thumbnail = (Bitmap) data.getExtras().get("data");
            }
        } else if (data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    if (clip.getItemAt(i).getUri() != null) {
                        uris.add(clip.getItemAt(i).getUri());
                    }
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        load(activity, uris, thumbnail);
    }

    /** Reads the images into files off the main thread, then delivers the selection. */
    private void load(Activity activity, List<Uri> uris, Bitmap thumbnail) {
        DialogInterface progress = presenter.showProgressDialog(activity, ProgressSceneEnum.loadMediaItem);
        Context context = activity.getApplicationContext();
        new Thread(() -> {
            List<ImageItem> loaded = new ArrayList<>();
            boolean rejected = false;
            try {
                if (thumbnail != null) {
                    File file = newFile(context, MimeType.JPEG.getExtension());
                    try (OutputStream out = new FileOutputStream(file)) {
                        thumbnail.compress(Bitmap.CompressFormat.JPEG, 95, out);
                    }
                    ImageItem item = new ImageItem();
                    item.path = file.getAbsolutePath();
                    item.mimeType = MimeType.JPEG.getMimeTypeName();
                    item.setUri(Uri.fromFile(file));
                    loaded.add(item);
                }
                for (Uri uri : uris) {
                    ImageItem item = readItem(context, uri);
                    if (item == null) {
                        rejected = true;
                    } else {
                        loaded.add(item);
                    }
                }
            } catch (IOException e) {
                rejected = true;
            }
            boolean anyRejected = rejected;
            mainHandler.post(() -> deliver(progress, loaded, anyRejected));
        }).start();
    }

    private void deliver(DialogInterface progress, List<ImageItem> loaded, boolean rejected) {
        if (progress != null) {
            progress.dismiss();
        }
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (rejected) {
            presenter.tip(activity, "\u6709\u56FE\u7247\u672A\u80FD\u8BFB\u53D6\u6216\u683C\u5F0F\u4E0D\u652F\u6301");
        }
        // The library stops selection in its own grid once maxCount is reached. Here the count is
        // checked only after the other app returns, so images past the limit are dropped and
        // overMaxCountTip is shown once.
        ArrayList<ImageItem> result = new ArrayList<>(lastImageList);
        for (ImageItem item : loaded) {
            if (contains(result, item) || contains(shieldList, item)) {
                continue;
            }
            if (result.size() >= config.getMaxCount()) {
                presenter.overMaxCountTip(activity, config.getMaxCount());
                break;
            }
            result.add(item);
        }
        if (!presenter.interceptPickerCompleteClick(activity, result, config)) {
            listener.onImagePickComplete(result);
        }
        finish();
    }

    /** The image at uri as an item whose path is a readable file; null if its type is not allowed. */
    private ImageItem readItem(Context context, Uri uri) throws IOException {
        String type = mimeTypeOf(context, uri);
        MimeType allowed = null;
        for (MimeType mimeType : MimeType.values()) {
            if (mimeType.getMimeTypeName().equals(type)) {
                allowed = mimeType;
            }
        }
        if (config.getMimeTypes().isEmpty() ? type == null || !type.startsWith("image/")
                : allowed == null || !config.getMimeTypes().contains(allowed)) {
            return null;
        }
        ImageItem item = new ImageItem();
        item.setUri(uri);
        item.mimeType = type;
        if ("file".equals(uri.getScheme())) {
            item.path = uri.getPath();
            return item;
        }
        String extension = allowed != null ? allowed.getExtension()
                : MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        File file = newFile(context, extension == null ? "img" : extension);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("cannot open " + uri);
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
        item.path = file.getAbsolutePath();
        return item;
    }

    private static String mimeTypeOf(Context context, Uri uri) {
        String type = "file".equals(uri.getScheme()) ? null : context.getContentResolver().getType(uri);
        if (type != null) {
            return type;
        }
        String name = uri.getLastPathSegment() == null ? "" : uri.getLastPathSegment();
        String extension = name.lastIndexOf('.') < 0 ? "" : name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        if (extension.equals("jpeg")) {
            extension = MimeType.JPEG.getExtension();
        }
        for (MimeType mimeType : MimeType.values()) {
            if (mimeType.getExtension().equals(extension)) {
                return mimeType.getMimeTypeName();
            }
        }
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }

    private static File newFile(Context context, String extension) throws IOException {
        File dir = new File(context.getCacheDir(), "picker");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        return File.createTempFile("IMG_" + System.currentTimeMillis() + "_", "." + extension, dir);
    }

    private static boolean contains(List<ImageItem> list, ImageItem item) {
        for (ImageItem other : list) {
            boolean same = other.getUri() != null && item.getUri() != null
                    ? other.getUri().equals(item.getUri())
                    : other.path != null && other.path.equals(item.path);
            if (same) {
                return true;
            }
        }
        return false;
    }

    private void finish() {
        if (getFragmentManager() != null) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}

/*
 * Lets the user pick images from the device's media store, or take a new camera shot, and hands
 * the chosen URIs to a host through OnImageAddedCallBack. When the view is created, a background
 * GaleryFetchTask queries the media store. It fills malpath with every image URI and groups the
 * same images by bucket name into mFolderList. On the UI thread, onPostExecute then shows the full
 * grid and wires the spinner that swaps in the folder list. Picking a folder rebuilds the grid
 * from that folder's URIs, and adapter callbacks keep the selected count and imageUriListt
 * current. onSubmitMedia or a camera result passes that list to the host, then the fragment
 * removes itself and fires onCloseCallBack, so both callbacks must be set before either happens.
 */
package com.quarinia.panoslicepro.ui.gallery;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.quarinia.obscura.model.FolderModel;
import com.quarinia.obscura.model.GaleryImageModel;
import com.quarinia.obscura.utils.CameraUtils;
import com.quarinia.obscura.utils.PermissionUtils;
import com.quarinia.obscura.view.activity.startup.ObscuraSplashActivity;
import com.quarinia.obscura.view.adapter.startup.FolderRecyclerAdapter;
import com.quarinia.obscura.view.adapter.startup.GalleryRecyclerAdapter;
import com.quarinia.panoslicepro.R;
import com.quarinia.panoslicepro.databinding.FragmentInternalGalleryBinding;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements both adapter listener interfaces, so the image grid and the folder list each report
 * selections straight back to this fragment.
 */
public class InternalGalleryFragment extends Fragment implements GalleryRecyclerAdapter.OnGaleyImageSelectedListener, FolderRecyclerAdapter.OnFolderItemSelecterListener {
    /**
     * Created in onCreateView; every method that touches a view goes through it, so none of them
     * may run before the view exists.
     */
    FragmentInternalGalleryBinding mfragmentInternalGalleryBinding;

    GalleryRecyclerAdapter adapter;
    FolderRecyclerAdapter mFolderRecyclerAdapter;
    private ArrayList<FolderModel> mFolderList = new ArrayList<>();
    /**
     * Only the one-argument constructor sets this; it is never read here except to forward it
     * unchanged to onSubmitImageData.
     */
    private boolean isReplaceImage;
    /**
     * Holds the size of the last list reported by onImageSelected; it is written but not read
     * anywhere in this class.
     */
    int mCount;
    /**
     * Forced to "dark" in onCreate and passed to both adapters each time one is built.
     */
    private String mTheme;
    /**
     * Matched in onActivityResult to recognise the camera capture started by startCameraActivity.
     */
    private static final int REQUEST_IMAGE_CAPTURE = 12345;
    private Uri mPhotoUri;
    /**
     * Replaced wholesale by onImageSelected with the adapter's list; a camera result appends one
     * more URI to whatever it holds at that moment.
     */
    List<Uri> imageUriListt = new ArrayList<>();
    private OnImageAddedCallBack mOnImageCallback;
    private onCloseCallBack monCloseCallBack;
    /**
     * False unless markIsFromTemplate is called; it is read each time the grid adapter is built
     * and in onImageSelected to choose a branch.
     */
    private boolean isFromGrid;
    TextView mContinue, mSelectedImage;

    public InternalGalleryFragment() {

    }

    public InternalGalleryFragment(boolean isReplaceimg) {
        isReplaceImage = isReplaceimg;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mTheme = "dark";

    }

    public void markIsFromTemplate() {
        isFromGrid = true;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        mfragmentInternalGalleryBinding = FragmentInternalGalleryBinding.inflate(getLayoutInflater(), container, false);
        mfragmentInternalGalleryBinding.setInternalGallery(this);
        // Continue starts disabled and greyed out until onSelectImage or onImageSelected reports
        // at least one image.
        mfragmentInternalGalleryBinding.txtContinue.setEnabled(false);
        mfragmentInternalGalleryBinding.txtContinue.setTextColor(Color.parseColor("#919191"));
        showProgressBar();

        // The two lists are fields that outlive the view, so they are emptied before a new fetch;
        // without this, a recreated view would show every image and folder twice.
        malpath.clear();
        mFolderList.clear();
        // The query runs off the main thread; the grid appears only when the task's onPostExecute
        // runs.
        new GaleryFetchTask().execute();
        return mfragmentInternalGalleryBinding.getRoot();
    }

    /**
     * Builds a separate fragment carrying the bundle as its arguments and returns it; the current
     * instance is left unchanged.
     */
    public InternalGalleryFragment getInstance(Bundle bundle) {
        InternalGalleryFragment internalGalleryFragment = new InternalGalleryFragment();

        internalGalleryFragment.setArguments(bundle);
        return internalGalleryFragment;
    }

    private void showProgressBar() {
        mfragmentInternalGalleryBinding.ipbProcessing.setVisibility(View.VISIBLE);
    }

    private void hideProgressbar() {
        mfragmentInternalGalleryBinding.ipbProcessing.setVisibility(View.GONE);
    }

    public void onAllMediaClick() {
        // Only installs the listener; onPostExecute calls this after each fetch, so the spinner
        // does nothing until the first query finishes.
        mfragmentInternalGalleryBinding.gallerySpinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The down arrow marks the folder-list state, and initGaleryRecyclerView sets the
                // up arrow when the grid comes back.
                Drawable img = getActivity().getResources().getDrawable(R.drawable.ic_arrow_drop_down);
                img.setBounds(0, 0, img.getIntrinsicWidth(), img.getIntrinsicHeight());
                mfragmentInternalGalleryBinding.gallerySpinner.setCompoundDrawables(null, null, img, null);


                // The same RecyclerView is reused. Switching to the folder list hides the selected
                // count and Continue, and shows Cancel instead.
                initFolderRecycler();
                mfragmentInternalGalleryBinding.selectedImage.setVisibility(View.INVISIBLE);
                mfragmentInternalGalleryBinding.txtContinue.setVisibility(View.GONE);
                mfragmentInternalGalleryBinding.txtCancel.setVisibility(View.VISIBLE);
            }
        });
    }


    //////////////////////////////////////////          Gallery methods         //////////////////////////////////////////////////////
    public void initGaleryRecyclerView(List<Uri> list) {
        // A fresh adapter is made on each call, so any selection held by the previous grid adapter
        // is dropped when the list changes.
        adapter = new GalleryRecyclerAdapter(list, getActivity(), mTheme, isFromGrid);
        adapter.setmListener(this);

        // Four columns per row; the folder list later swaps in a vertical linear layout on the
        // same RecyclerView.
        mfragmentInternalGalleryBinding.internalgaleryRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mfragmentInternalGalleryBinding.internalgaleryRecycler.setHasFixedSize(true);
        mfragmentInternalGalleryBinding.internalgaleryRecycler.setAdapter(adapter);
        mfragmentInternalGalleryBinding.selectedImage.setVisibility(View.VISIBLE);
        mfragmentInternalGalleryBinding.txtContinue.setVisibility(View.VISIBLE);
        mfragmentInternalGalleryBinding.txtCancel.setVisibility(View.GONE);

        Drawable img = getActivity().getResources().getDrawable(R.drawable.ic_arrow_drop_up);
        img.setBounds(0, 0, img.getIntrinsicWidth(), img.getIntrinsicHeight());
        mfragmentInternalGalleryBinding.gallerySpinner.setCompoundDrawables(null, null, img, null);
        // Ends the spinner that onCreateView and onPreExecute started, because the grid now has
        // its data.
        hideProgressbar();

    }

    //////////////////////////////////////////          Folder methods         //////////////////////////////////////////////////////

    private void initFolderRecycler() {
        mFolderRecyclerAdapter = new FolderRecyclerAdapter(getActivity(), mTheme, mFolderList);
        mFolderRecyclerAdapter.setmListener(this);

        mfragmentInternalGalleryBinding.internalgaleryRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mfragmentInternalGalleryBinding.internalgaleryRecycler.setAdapter(mFolderRecyclerAdapter);
    }


    /**
     * Every image URI found by the fetch, in query order. It is filled on the background thread
     * and read on the UI thread only after onPostExecute.
     */
    List<Uri> malpath = new ArrayList<>();

    /**
     * Rebuilds the grid from the full image list, which is the way back from a single folder to
     * all photos.
     */
    public void AllPhotos() {

        initGaleryRecyclerView(malpath);
        adapter.notifyDataSetChanged();


    }

    @Override
    public void onFolderItemSelected(FolderModel model) {


        // Resets the label to a count of zero and disables Continue before the grid is rebuilt for
        // the chosen folder.
        onSelectImage(0);
        initGaleryRecyclerView(model.getmImagePathList());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onImageSelected(List<Uri> imageUriList) {

        // An empty selection shows a toast and stops here, leaving Continue and the stored list as
        // they were.
        if (imageUriList.size() <= 0) {
            Toast.makeText(getActivity(), getActivity().getString(R.string.please_select_atleast_one_image_to_continue), Toast.LENGTH_LONG).show();
            return;
        }

        GaleryImageModel model = new GaleryImageModel();
        model.setmImageUriList(imageUriList);

        Intent intent = new Intent();
        // Without the template flag, the selection is wrapped in a GaleryImageModel bundle for a
        // new instance; with it, only the first URI is put into the intent's data.
        if(!isFromGrid) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("imagaList",model);
            getInstance(bundle);
        }else {
            intent.setData(imageUriList.get(0));
        }
        mCount = imageUriList.size();
        // Keeps the adapter's list itself, so onSubmitMedia and the camera result work on this
        // same list object.
        imageUriListt = imageUriList;

        mfragmentInternalGalleryBinding.txtContinue.setTextColor(Color.WHITE);
        mfragmentInternalGalleryBinding.txtContinue.setEnabled(true);
    }


    @Override
    public void onSelectImage(int selectCount) {

        Log.d("TAG", "Test Function Invoked: "+selectCount);

        // Shows the resource string followed by the count in brackets; for example, a count of 3
        // yields the string then "(3)".
        mfragmentInternalGalleryBinding.selectedImage.setText(getActivity().getString(R.string.selected) + "(" + selectCount + ")");
        // Any positive count enables a white Continue; zero disables it and restores the grey used
        // at start-up.
        if (selectCount > 0) {
            mfragmentInternalGalleryBinding.txtContinue.setTextColor(Color.WHITE);
            mfragmentInternalGalleryBinding.txtContinue.setEnabled(true);
        }else{
            mfragmentInternalGalleryBinding.txtContinue.setEnabled(false);
            mfragmentInternalGalleryBinding.txtContinue.setTextColor(Color.parseColor("#919191"));
        }
    }

    /////////////////////////////////////////////////////////  Camera Methods ///////////////////////////////////////////////////////

    @Override
    public void onCameraItemClick() {
        Log.d("TAG", "onCameraItemClick: ");
        // The checks run in order: hardware, writable storage, camera permission, storage
        // permission. The first failure stops the flow, so a missing permission only triggers a
        // request here.
        if (!CameraUtils.hasCameraHardware(getActivity())) {
            Toast.makeText(getActivity(), getActivity().getString(R.string.the_device_does_not_support_this_feature), Toast.LENGTH_SHORT).show();
            return;
        }
        if (!PermissionUtils.isExternalStorageWritable()) {
            Toast.makeText(getActivity(), getActivity().getString(R.string.storage_unavailable), Toast.LENGTH_SHORT).show();
            return;
        }
        if (!PermissionUtils.isCameraPermissionGranted(getActivity())) {
            requestCameraPermission();
            return;
        }
        if (!PermissionUtils.isStoragePermissionGranted(getActivity())) {
            requestStoragePermission();
            return;
        }
        startCameraActivity();
    }

    private void startCameraActivity() {
        Log.d("TAG", "startCameraActivity: ");
        // No output URI is supplied, so the camera app returns only a small thumbnail bitmap under
        // the "data" extra.
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled captures are ignored after the superclass call.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_IMAGE_CAPTURE) {
            Bundle extras = data.getExtras();
            Bitmap imageBitmap = (Bitmap) extras.get("data");
            // The thumbnail is saved into the media store so it can be passed on as a URI like the
            // gallery picks.
            Uri selectedimage = getImageUri(getActivity(), imageBitmap);
            Log.d("TAG", "onActivityResult: Selected Image " + selectedimage);
            // The capture joins the current selection, the whole list is submitted at once, and
            // the fragment closes without returning to the grid.
            imageUriListt.add(selectedimage);
            mOnImageCallback.onSubmitImageData(imageUriListt,isReplaceImage);
           onClose();
        }
    }

    public Uri getImageUri(Context inContext, Bitmap inImage) {
        Log.d("TAG", "getImageUri: ");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        // insertImage writes the bitmap to the media store with the title "Title" and returns the
        // new row's content URI as a string.
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked, which is enough because each request made here
        // asks for a single permission group.
        if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(getActivity(), getActivity().getString(R.string.permission_denied), Toast.LENGTH_SHORT).show();
            return;
        }

        // Code 2 comes from requestCameraPermission. After a camera grant the camera opens
        // directly, without re-running the storage checks in onCameraItemClick.
        switch (requestCode) {
            case 2:
                startCameraActivity();
                break;
            case 0:
                //Do Nothing
                break;
        }
    }


    public void setmOnImageCallback(OnImageAddedCallBack mOnImageCallback) {
        this.mOnImageCallback = mOnImageCallback;
    }


    private void requestCameraPermission() {
        requestPermissions(new String[]{android.Manifest.permission.CAMERA}, 2);
    }

    private void requestStoragePermission() {
        // This request goes through the activity with code 1, so its result is delivered to the
        // activity's handler rather than handled by the switch above.
        ActivityCompat.requestPermissions(getActivity(), ObscuraSplashActivity.PERMISSIONS_STORAGE, 1);
    }


    /**
     * An inner, non-static task, so it writes directly to the fragment's malpath and mFolderList
     * and calls its view methods.
     */
    private class GaleryFetchTask extends AsyncTask<Void, Void, Void> {

        public final Uri QUERY_URI = MediaStore.Files.getContentUri("external");
        /**
         * The application context is captured when the task is built on the UI thread; the
         * background query then uses it without touching the activity.
         */
        private final Context mAppContext = getActivity().getApplicationContext();
        public static final String COLUMN_URI = "uri";
        public static final String COLUMN_COUNT = "count";
        private static final String COLUMN_BUCKET_DISPLAY_NAME = MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME;
        private static final String COLUMN_BUCKET_ID = MediaStore.Images.ImageColumns.BUCKET_ID;

        // The unbalanced parentheses let the selection append a GROUP BY clause to the generated WHERE
        private static final String SELECTION = "(" + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?" + " OR "
                + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?" + ")"
                + " AND " + MediaStore.MediaColumns.SIZE + ">0"
                + ") GROUP BY (" + COLUMN_BUCKET_ID;

        /**
         * Plain WHERE clause with no GROUP BY injection, for releases where the provider rejects a
         * selection like that.
         */
        private static final String SELECTION_29 = "(" + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?" + " OR "
                + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?" + ")"
                + " AND " + MediaStore.MediaColumns.SIZE + ">0";

        private static final String SELECTION_FOR_SINGLE_MEDIA_TYPE = MediaStore.Files.FileColumns.MEDIA_TYPE + "=?"
                + " AND " + MediaStore.MediaColumns.SIZE + ">0"
                + ") GROUP BY (" + COLUMN_BUCKET_ID;

        private static final String SELECTION_FOR_SINGLE_MEDIA_TYPE_29 = MediaStore.Files.FileColumns.MEDIA_TYPE + "=?"
                + " AND " + MediaStore.MediaColumns.SIZE + ">0";

        private static final String SELECTION_FOR_SINGLE_MEDIA_GIF_TYPE = MediaStore.Files.FileColumns.MEDIA_TYPE + "=?"
                + " AND " + MediaStore.MediaColumns.SIZE + ">0"
                + " AND " + MediaStore.MediaColumns.MIME_TYPE + "=?"
                + ") GROUP BY (" + COLUMN_BUCKET_ID;

        private static final String SELECTION_FOR_SINGLE_MEDIA_GIF_TYPE_29 = MediaStore.Files.FileColumns.MEDIA_TYPE + "=?"
                + " AND " + MediaStore.MediaColumns.SIZE + ">0"
                + " AND " + MediaStore.MediaColumns.MIME_TYPE + "=?";

        /**
         * One value for each placeholder in SELECTION and SELECTION_29: image first, then video.
         */
        private final String[] SELECTION_ARGS = {
                String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE),
                String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)
        };

        private String[] getSelectionArgsForSingleMediaType(int mediaType) {

            return new String[]{String.valueOf(mediaType)};
        }

        private String[] getSelectionArgsForSingleMediaGifType(int mediaType) {
            // The second value fills the MIME_TYPE placeholder in the GIF selections, which limits
            // the rows to GIF images.
            return new String[]{String.valueOf(mediaType), "image/gif"};
        }

        public final String[] COLUMNS = {
                MediaStore.Files.FileColumns._ID,
                MediaStore.Files.FileColumns.BUCKET_ID,
                MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME,
                MediaStore.Files.FileColumns.MIME_TYPE,
                COLUMN_URI,
                COLUMN_COUNT
        };

        /**
         * COUNT(*) only makes sense alongside the GROUP BY smuggled into the pre-Android 10
         * selections; PROJECTION_29 leaves it out.
         */
        public final String[] PROJECTION = {
                MediaStore.Files.FileColumns._ID
                , MediaStore.Files.FileColumns.BUCKET_ID,
                MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME,
                MediaStore.Files.FileColumns.MIME_TYPE,
                "COUNT(*) AS " + COLUMN_COUNT
        };
        public final String[] PROJECTION_29 = {
                MediaStore.Files.FileColumns._ID
                , MediaStore.Files.FileColumns.BUCKET_ID,
                MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME,
                MediaStore.Files.FileColumns.MIME_TYPE
        };

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressBar();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Before Android 10 the DATA file path can be read directly; from Android 10 on, rows
            // are turned into content URIs from their IDs.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                initDataPreAndroid10();
            } else {
                initAndroid10();
            }

            return null;

        }

        @RequiresApi(api = Build.VERSION_CODES.Q)
        private void initAndroid10() {
            final Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

            // This method is only reached on Q or later, so beforeAndroidTen is false and the _29
            // selection and projection are used, giving one row per image with no grouping.
            String selection = beforeAndroidTen() ? SELECTION_FOR_SINGLE_MEDIA_TYPE : SELECTION_FOR_SINGLE_MEDIA_TYPE_29;
            String[] selectionArgs = getSelectionArgsForSingleMediaType(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
            String[] projection = beforeAndroidTen() ? PROJECTION : PROJECTION_29;
            Cursor cursor = mAppContext.getContentResolver().query(
                    QUERY_URI,
                    projection,
                    selection,
                    selectionArgs,
                    MediaStore.Images.Media.DATE_TAKEN + " DESC"
            );
            if (cursor != null) {
                // An empty result closes the cursor and returns early; both lists stay empty, so
                // onPostExecute shows an empty grid.
                if (!cursor.moveToFirst()) {
                    cursor.close();
                    return;
                }
                boolean checkName = false;
                int folderPosition = 0;
                do {
                    long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns._ID));
                    long bucketId = cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.BUCKET_ID));
                    String name = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME));
                    String mimeType = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE));
                    // getUri builds the same content URI on both calls; one copy goes to malpath
                    // and the other to the folder.
                    Uri path = getUri(cursor);
                    Uri mfolderPath = getUri(cursor);

                    // Every image is added here, including those with a null bucket name, which
                    // never join a folder.
                    malpath.add(path);

                    // Linear search by display name, so two buckets that share a name are merged
                    // into one folder; checkName stays true only on a match.
                    for (int i = 0; i < mFolderList.size(); i++) {

                        if (mFolderList.get(i).getmFolderName().equals(name)) {
                            folderPosition = i;
                            checkName = true;
                            break;
                        } else {
                            checkName = false;
                        }
                    }
                    // The folder's list is copied, extended and set back rather than appended to
                    // in place.
                    if (checkName == true) {
                        List<Uri> mimagePaths = new ArrayList<>();
                        mimagePaths.addAll(mFolderList.get(folderPosition).getmImagePathList());
                        mimagePaths.add(mfolderPath);
                        mFolderList.get(folderPosition).setmImagePathList(mimagePaths);
                    } else {
                        // Images without a bucket name create no folder but stay in malpath.
                        if (name != null) {
                            List<Uri> mimagePaths = new ArrayList<>();
                            mimagePaths.add(mfolderPath);

                            FolderModel foldersModel = new FolderModel();
                            foldersModel.setmFolderName(name);
                            foldersModel.setmImagePathList(mimagePaths);

                            mFolderList.add(foldersModel);
                        }
                    }
                } while (cursor.moveToNext());
                // Each folder's list is reversed into oldest-first order. For example, rows
                // A(Camera), B(Shots), C(Camera) give malpath A,B,C, but Camera becomes C,A.
                if (mFolderList!=null && mFolderList.size()>0){
                    for (FolderModel model:mFolderList){
                        if (model.getmImagePathList()!=null && model.getmImagePathList().size()>0) {
                            List<Uri> uriList = new ArrayList<>();
                            for (int index =model.getmImagePathList().size()-1;index>=0;index--){
                                uriList.add(model.getmImagePathList().get(index));
                            }
                            model.setmImagePathList(uriList);
                        }
                    }
                }
                cursor.close();
            }

        }

        private void initDataPreAndroid10() {
            final Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            // Only the file path and bucket name are read; grouping is done here in Java, not in
            // the query.
            final String[] projection = {
                    MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME
            };
            final String sortOrder = MediaStore.Images.Media.DATE_TAKEN + " DESC";


            Cursor cursor = mAppContext
                    .getContentResolver()
                    .query(uri, projection, null, null, sortOrder);

            final int offset_col = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);

            final int index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
            boolean checkName = false;
            int folderPosition = 0;
            while (cursor.moveToNext()) {

                String img = cursor.getString(offset_col);
                File fff = new File(img);

                String img1 = cursor.getString(offset_col);
                File fff1 = new File(img1);
                // File URIs are built from the DATA path, unlike the content URIs used on Android
                // 10 and later.
                malpath.add(Uri.fromFile(fff));
                // Same name-based grouping as initAndroid10, but the folder lists are not reversed
                // afterwards, so here they stay newest first.
                for (int i = 0; i < mFolderList.size(); i++) {

                    if (mFolderList.get(i).getmFolderName().equals(cursor.getString(index))) {
                        folderPosition = i;
                        checkName = true;
                        break;
                    } else {
                        checkName = false;
                    }
                }
                if (checkName == true) {
                    List<Uri> mimagePaths = new ArrayList<>();
                    mimagePaths.addAll(mFolderList.get(folderPosition).getmImagePathList());
                    mimagePaths.add(Uri.fromFile(fff1));
                    mFolderList.get(folderPosition).setmImagePathList(mimagePaths);
                } else if (cursor.getString(index) != null) {
                    List<Uri> mimagePaths = new ArrayList<>();
                    mimagePaths.add(Uri.fromFile(fff1));

                    FolderModel foldersModel = new FolderModel();
                    foldersModel.setmFolderName(cursor.getString(index));
                    foldersModel.setmImagePathList(mimagePaths);

                    mFolderList.add(foldersModel);
                }
            }

            cursor.close();
        }

        private boolean beforeAndroidTen() {
            return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q;
        }

        private Uri getUri(Cursor cursor) {


            // Uses the row's _ID under the images content URI, which gives a URI like the images
            // collection URI with the ID appended.
            long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns._ID));

            Uri path = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);

            return path;
        }

        @Override
        protected void onPostExecute(Void vd) {
            super.onPostExecute(vd);

            // The fragment may have been detached while the query ran; in that case the results
            // are kept in the lists but no view is touched.
            if (getActivity()!=null) {
                initGaleryRecyclerView(malpath);
                // The spinner becomes clickable only now, once the folder list has been filled.
                onAllMediaClick();
            }
        }
    }

    /**
     * With a grid adapter present, Continue is re-enabled and requestSelectedImages is called.
     * imageUriListt, as last set by onImageSelected, is then submitted and the fragment closes.
     */
    public void onSubmitMedia() {
        if (adapter != null) {
            mfragmentInternalGalleryBinding.txtContinue.setTextColor(Color.WHITE);
            mfragmentInternalGalleryBinding.txtContinue.setEnabled(true);
            adapter.requestSelectedImages();
            mOnImageCallback.onSubmitImageData(imageUriListt, isReplaceImage);
            onClose();
        } else if (imageUriListt.size() <= 0) {
            Toast.makeText(getActivity(), getActivity().getString(R.string.please_select_atleast_one_image_to_continue), Toast.LENGTH_LONG).show();
            return;
        }
    }

    public void setMonCloseCallBack(onCloseCallBack monCloseCallBack) {
        this.monCloseCallBack = monCloseCallBack;
    }



    public void onClose() {

        // The fragment removes itself first, then notifies the host, so the host's onClose runs
        // after the removal has been committed.
        getFragmentManager().beginTransaction().remove(this).commit();
        monCloseCallBack.onClose();
        Log.d("TAG", "onClose: checking on close");
    }

    /**
     * The host is told here once the fragment has removed itself after a submit or a camera
     * capture.
     */
    public interface onCloseCallBack {
        void onClose();
    }

    public interface OnImageAddedCallBack {
        /**
         * Receives the selected URIs together with the replace flag given to the constructor.
         */
        void onSubmitImageData(List<Uri> uriArrayList, boolean isReplaceImage);
    }

}

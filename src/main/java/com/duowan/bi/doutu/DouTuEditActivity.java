/*
 * Lets the user put a caption over a meme image and save the result as a JPG or a GIF. The image
 * record and a list id arrive in the Intent. Without a record, the list data is fetched by id
 * instead; with one, loadHotImg fills the caption list, the input text and the image. The
 * right-hand text button checks storage permission and locks editing. It then either exports a JPG
 * from the edit surface synchronously or hands the source file to a GifEncoderThread. The activity
 * is registered on the default EventBus from initLayout to onDestroy, and any EmptyPayload event
 * closes it.
 */
package com.duowan.bi.doutu;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.duowan.gif.GifEncoderThread;
import com.duowan.bi.BiBaseActivity;
import com.duowan.bi.R;
import com.duowan.bi.doutu.sticker.BaseSticker;
import com.duowan.bi.doutu.view.DouTuEditSurfaceView;
import com.duowan.bi.doutu.view.DouTuEditText;
import com.duowan.bi.draft.EmptyPayload;
import com.duowan.bi.entity.DouTuHotImg;
import com.duowan.bi.request.GetDouTuListidDataRequest;
import com.duowan.bi.request.StorageDouTuListIdRequest;
import com.duowan.bi.utils.CommonUtils;
import com.duowan.bi.utils.KeyboardUtils;
import com.duowan.bi.utils.LogUtils;
import com.duowan.bi.view.ConfirmDialog;
import com.duowan.bi.view.HorizontalListView;
import com.duowan.bi.view.ToastHelper;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixtebex.lang.wup.CachePolicy;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;

public class DouTuEditActivity extends BiBaseActivity implements View.OnClickListener {
    private ListView textList;
    private HorizontalListView colorList;
    DouTuEditSurfaceView editSurface;

    /**
     * Index into ColorAdapter's colours for the caption text; selected in the colour list when the
     * text-colour tab opens.
     */
    int textColorIndex = 1;
    /**
     * Index of the caption background colour; drawTextOnImage reads ColorAdapter.colorsWithNone at
     * this index, and loadHotImg sets it to 1 for pic_source 2, otherwise 0.
     */
    int bgColorIndex = 0;

    LinearLayout textColorBtn;
    LinearLayout doutuTextBtn;
    LinearLayout bgColorBtn;
    View clearTextBtn;

    DouTuHotImg hotImg;

    TextListAdapter textAdapter;
    ColorAdapter colorAdapter;

    SimpleDraweeView imageView;

    View reloadBtn;
    View loadingView;

    private View textLayout;
    DouTuEditText textInput;

    int screenWidth;
    int screenHeight;
    /**
     * Multiplies the server-given position coordinates in drawTextOnImage; at 1 they are used
     * unchanged.
     */
    float scale = 1;

    /**
     * Set when GIF encoding starts and passed to the save callback; onDestroy puts it back to 0.
     */
    long startTime = 0L;
    View generateLoading;

    View rootView;
    /**
     * onRightTextClick does nothing while this is false.
     */
    boolean canSave = false;

    private String listId = null;

    GifEncoderThread encodeThread = null;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        handlePermissionDenied(requestCode, grantResults);
    }

    private void handlePermissionDenied(int requestCode, int[] grantResults) {
        // Request code 5 is the one used by onRightTextClick. An empty grant array, which the
        // system gives when the request is cancelled, is treated as a denial.
        if (requestCode == 5 && (grantResults == null || grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {

            ConfirmDialog dialog = new ConfirmDialog(this);
            dialog.setMessage("您关闭了访问存储空间的权限！去手机设置中修改吧~")
                    .setPositiveText("去设置")
                    .setNegativeText("取消");
            dialog.setOnConfirmListener(new EditDialogClickListener(this));
            dialog.show();
        }
    }


    @Override
    public boolean initLayout() {
        // Paired with the unregister in onDestroy; without that the bus would keep a reference to
        // a finished activity.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        hotImg = (DouTuHotImg) getIntent().getSerializableExtra("extra_doutu_img");
        listId = getIntent().getStringExtra("extra_doutu_list_id");

        // Returns before setContentView, so no view is looked up when the list id is missing.
        if (TextUtils.isEmpty(listId)) {
            ToastHelper.showError("图片数据出错！");
            return false;
        }

        setContentView(R.layout.doutu_edit_activity);

        rootView = findView(R.id.act_root_view);
        bgColorBtn = findView(R.id.btn_bg_color);
        loadingView = findView(R.id.doutu_img_loading);
        reloadBtn = findView(R.id.btn_reload_img);
        textColorBtn = findView(R.id.btn_text_color);
        doutuTextBtn = findView(R.id.btn_doutu_text);
        clearTextBtn = findView(R.id.btn_del_doutu_txt);
        textLayout = findView(R.id.doutu_text_layout);
        textInput = findView(R.id.doutu_text_et);
        editSurface = findView(R.id.doutu_edit_sf);
        textList = findView(R.id.doutu_text_list);
        colorList = findView(R.id.doutu_edit_color_sel_hlv);
        imageView = findView(R.id.doutu_sdv);
        generateLoading = findView(R.id.doutu_img_generate_loading);

        textList.setEmptyView(findViewById(R.id.empty_view));
        // Passing null as parent inflates the footer without layout params from the list;
        // setClickable keeps taps on it from reaching the item click listener.
        View footer = LayoutInflater.from(this).inflate(R.layout.no_more_data_footer, null);
        footer.setClickable(true);
        textList.addFooterView(footer);
        return true;
    }

    @Override
    public void initData() {
        super.initData();

        // Must run before images load, so the edit area is already square.
        adjustLayoutHeight();

        showRightText("保存");
        doutuTextBtn.setSelected(true);
        colorList.setAdapter(colorAdapter = new ColorAdapter(this));

        // Without an image record, initActionBar fetches the list data by listId and the caption
        // list starts empty.
        if (hotImg == null) {
            textList.setAdapter(textAdapter = new TextListAdapter(this, null));
            initActionBar();
        } else {
            loadHotImg(hotImg);
        }
    }

    @Override
    public void initListeners() {
        super.initListeners();

        bgColorBtn.setOnClickListener(this);
        reloadBtn.setOnClickListener(this);
        textColorBtn.setOnClickListener(this);
        doutuTextBtn.setOnClickListener(this);
        clearTextBtn.setOnClickListener(this);
        textInput.addTextChangedListener(new DouTuTextWatcher(this));
        textList.setOnItemClickListener(new EditItemClickListener(this));
        colorList.setOnItemClickListener(new DouTuEditItemClickListener(this));
        editSurface.setOnEditClickListener(new DouTuEditSurfaceListener(this));
        // Fires on every layout pass of the root view, including when the soft keyboard opens or
        // closes.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new DouTuEditLayoutListener(this));
    }


    boolean isKeyboardShown(View rootView) {
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        DisplayMetrics metrics = rootView.getResources().getDisplayMetrics();
        int heightDiff = rootView.getBottom() - r.bottom;
        // Counts the keyboard as shown when the visible frame ends more than 100 dp above the
        // root's bottom; at density 3 that means a gap over 300 px.
        return heightDiff > 100 * metrics.density;
    }

    final void loadImage() {
        DouTuEditImageListener imageListener = new DouTuEditImageListener(this);

        File ownFile = ownImageFile();
        // A local file of the user's own takes precedence; otherwise the server URL fpic is
        // loaded. Nothing is requested when both are empty.
        String url = ownFile != null ? Uri.fromFile(ownFile).toString() : hotImg.fpic;
        if (!TextUtils.isEmpty(url)) {
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setAutoPlayAnimations(true)
                    .setControllerListener(imageListener)
                    .setUri(Uri.parse(url))
                    .build();

            imageView.setController(controller);
        }
    }

    /**
     * An image of the user's own (我的表情) is a file: it has no fpic, its path is in fgif_thumb
     * (a GIF) or fthumb. Null for an image of the server.
     */
    File ownImageFile() {
        // pic_type 2 marks a GIF, so its animated thumbnail path is used.
        String path = hotImg.pic_type == 2 ? hotImg.fgif_thumb : hotImg.fthumb;
        return TextUtils.isEmpty(hotImg.fpic) && !TextUtils.isEmpty(path) ? new File(path) : null;
    }

    void loadHotImg(DouTuHotImg hotImg) {
        if (null == hotImg) {
            return;
        }

        this.bgColorIndex = hotImg.pic_source == 2 ? 1 : 0;
        setActionBarTitle(TextUtils.isEmpty(hotImg.title) ? "表情制作" : hotImg.title);

        if (!TextUtils.isEmpty(hotImg.text)) {
            if (hotImg.with_text == null) {
                hotImg.with_text = new ArrayList<String>();
            }

            // hotImg.text goes to the front of with_text, so it becomes the default caption below;
            // this changes the record itself.
            hotImg.with_text.add(0, hotImg.text);
        }
        textList.setAdapter(textAdapter = new TextListAdapter(this, hotImg.with_text));

        if (hotImg.with_text != null && hotImg.with_text.size() > 0) {
            String doutuText = hotImg.with_text.get(0);
            if (!TextUtils.isEmpty(doutuText)) {
                this.setInputText(doutuText);
            }
        } else {
            // An image with no captions gets placeholder text instead of an empty box.
            this.setInputText("点击可修改文字");
        }

        loadImage();
    }

    final void drawTextOnImage(String text) {
        if (hotImg == null) {
            return;
        }

        int iconSize = 0;
        int startX = 0;
        int startY = 0;
        int endX = 0;
        int endY = 0;

        // Without a position, the box spans 5% to 90% of the screen width. For a width of 1080:
        // startX = startY = 54, endX = 972, endY = (972 − 54) / 4.5 = 204.
        if (hotImg.position == null) {
            startX = (int) (screenWidth * 0.05f);
            startY = startX;
            endX = (int) (screenWidth * 0.9f);
            endY = (int) ((endX - startX) / 4.5f);
        } else {
            // position must hold at least four values in the order startX, startY, endX, endY.
            startX = (int) (hotImg.position.get(0) * scale);
            startY = (int) (hotImg.position.get(1) * scale);
            endX = (int) (hotImg.position.get(2) * scale);
            endY = (int) (hotImg.position.get(3) * scale);
        }

        // Half the sticker icon size; the end corner is pulled in so the icon drawn there stays on
        // screen. For example, width 1080, half icon 30 and endX 1070 give endX 1050.
        iconSize = BaseSticker.getIconSize(getResources()) / 2;
        endX = endX + iconSize > screenWidth ? screenWidth - iconSize : endX;
        endY = endY + iconSize > screenHeight ? screenHeight - iconSize : endY;

        editSurface.addDoutuTxt(text, startX, startY, endX, endY, ColorAdapter.colorsWithNone[bgColorIndex]);
    }

    private void adjustLayoutHeight() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        View containerView = findViewById(R.id.doutu_edit_layout);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) containerView.getLayoutParams();
        // Height set to the screen width makes the edit area square.
        params.height = width;
        containerView.setLayoutParams(params);
    }

    public void initActionBar() {
        GetDouTuListidDataRequest request = new GetDouTuListidDataRequest(listId);
        // ONLY_NET skips any cached copy, so a reload always hits the network.
        fetchDataWithPolicy(new DouTuEditRequestCallback(this), CachePolicy.ONLY_NET, request);
    }

    final void showReloadButton() {
        loadingView.setVisibility(View.GONE);
        reloadBtn.setVisibility(View.VISIBLE);
    }

    void scanMedia(File file) {
        try {
            File dir = file.getParentFile();

            // The file is broadcast for scanning first, then its directory is scanned (KitKat and
            // later) or announced as mounted (older versions).
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(file);
            mediaScanIntent.setData(contentUri);
            sendBroadcast(mediaScanIntent);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                MediaScannerConnection.scanFile(this,
                        new String[]{dir.getAbsolutePath()},
                        null,
                        null);
            } else {
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(dir)));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void lockEditing() {
        // Disabling the save button also blocks a second save while one is running.
        getRightTextView().setEnabled(false);
        editSurface.setGenerate(true);
        textInput.setInputType(InputType.TYPE_NULL);
    }

    final void unlockEditing() {
        getRightTextView().setEnabled(true);
        editSurface.setGenerate(false);
        textInput.setInputType(InputType.TYPE_CLASS_TEXT);
    }

    @Override
    public void onRightTextClick() {
        if (hotImg == null || !canSave) {
            return;
        }

        getRightTextView();
        // From Android M on, storage permission is requested at runtime. Nothing is saved on this
        // tap; the answer goes to handlePermissionDenied, and the user must tap again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int storagePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (storagePermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 5);
                return;
            }
        }
        // Each early exit below unlocks again; only the GIF branch leaves editing locked while
        // encoding runs.
        lockEditing();
        File imageFile = ownImageFile();
        if (imageFile == null) {
            // For a server image, the file cached for the shown image view is used or fetched.
            imageFile = CommonUtils.getCachedImageFileOrFetch(imageView, hotImg.fpic);
        }
        File doutuDir = CommonUtils.getCacheDir(CommonUtils.CacheFileType.DOUTU);

        if (imageFile == null || !imageFile.exists() || doutuDir == null) {
            unlockEditing();
            ToastHelper.showError("图片出错！");
            MobclickAgent.onEvent(this, "dtEditSaveClick");
            return;
        }

        LogUtils.log("onClickRightTextView");

        // Name is listid, "--", the epoch seconds modulo 10000, then the type's extension. For
        // example, listid "abc" at second 123456789 of a JPG gives "abc--6789.jpg".
        File doutuFile = new File(doutuDir, hotImg.listid + "--" + (System.currentTimeMillis() / 1000) % 10000 + (hotImg.pic_type == 2 ? ".gif" : ".jpg"));
        LogUtils.log("doutu path: " + doutuFile.getAbsolutePath());

        if (hotImg.pic_type == 1) {
            // JPG export is synchronous. Only on success does the share screen open, the file get
            // scanned and the caption get uploaded.
            if (editSurface.exportImage(imageFile, doutuFile)) {
                DouTuShareActivity.start(DouTuEditActivity.this, doutuFile.getAbsolutePath(), hotImg.title, hotImg.listid);
                scanMedia(doutuFile);
                uploadText();
            }
            unlockEditing();
        } else if (hotImg.pic_type == 2) {
            // GIFs are encoded on another thread, so no unlock happens here.
            startEncode(imageFile, doutuFile);
        } else {
            unlockEditing();
        }

        MobclickAgent.onEvent(this, "dtEditSaveClick");
    }

    private void startEncode(File imageFile, File outFile) {
        generateLoading.setVisibility(View.VISIBLE);

        try {
            startTime = System.currentTimeMillis();
            // A missing source file is only logged; the thread never starts.
            FileInputStream fis = new FileInputStream(imageFile);
            encodeThread = new GifEncoderThread(fis, new DouTuEditSaveCallback(this, startTime, outFile));
            encodeThread.start();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the caption to the server only when it is not already in with_text. The comparison is
     * exact, so case or whitespace changes count as new text.
     */
    final void uploadText() {
        String text = textInput.getText().toString();
        boolean addNewText = true;
        if (hotImg.with_text != null) {
            for (int i = 0; i < hotImg.with_text.size(); i++) {
                if (text.equals(hotImg.with_text.get(i))) {
                    addNewText = false;
                    break;
                }
            }
        }

        if (addNewText) {
            StorageDouTuListIdRequest request = new StorageDouTuListIdRequest(hotImg.listid, text);
            fetchDataWithPolicy(new EditLogCallback(this), CachePolicy.ONLY_NET, request);
        }
    }

    @Override
    public void onClick(View v) {
        // Both colour tabs share colorList; mode 1 edits the background colour and mode 0 the text
        // colour, each preselecting its own index.
        if (v == bgColorBtn) {
            resetTabs();
            this.selectTab(bgColorBtn);
            textLayout.setVisibility(View.GONE);
            colorList.setVisibility(View.VISIBLE);
            colorAdapter.setSelectedIndex(bgColorIndex);
            colorAdapter.setMode(1);
            MobclickAgent.onEvent(this, "dtEditBgColorClick");
        } else if (v == textColorBtn) {
            resetTabs();
            this.selectTab(textColorBtn);
            textLayout.setVisibility(View.GONE);
            colorList.setVisibility(View.VISIBLE);
            colorAdapter.setSelectedIndex(textColorIndex);
            colorAdapter.setMode(0);
            MobclickAgent.onEvent(this, "dtEditTxtColorClick");
        } else if (v == doutuTextBtn) {
            resetTabs();
            this.selectTab(doutuTextBtn);
            textLayout.setVisibility(View.VISIBLE);
            colorList.setVisibility(View.GONE);
        } else if (v == clearTextBtn) {
            // Clearing the caption also opens the keyboard if it is hidden, so the user can type
            // straight away.
            this.setInputText("");

            if (!isKeyboardShown(rootView)) {
                KeyboardUtils.showSoftInput(this, clearTextBtn);
            }
        } else if (v == reloadBtn) {
            reloadBtn.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);

            // Reload retries only the image when the record exists; otherwise it fetches the list
            // data again.
            if (hotImg != null) {
                loadImage();
            } else {
                initActionBar();
            }
        }
    }

    final void setInputText(String text) {
        textInput.setText(text);

        // Moves the cursor to the end of the new text; skipped for empty text.
        if (!TextUtils.isEmpty(text)) {
            textInput.setSelection(text.length());
        }
    }

    private void resetTabs() {
        textColorBtn.setSelected(false);
        doutuTextBtn.setSelected(false);
        bgColorBtn.setSelected(false);
        // Child 2 of each tab is its selection indicator, hidden here and shown again by
        // selectTab.
        textColorBtn.getChildAt(2).setVisibility(View.INVISIBLE);
        doutuTextBtn.getChildAt(2).setVisibility(View.INVISIBLE);
        bgColorBtn.getChildAt(2).setVisibility(View.INVISIBLE);
    }

    private void selectTab(LinearLayout tabBtn) {
        tabBtn.setSelected(true);
        tabBtn.getChildAt(2).setVisibility(View.VISIBLE);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        startTime = 0L;
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onEventMainThread(EmptyPayload emptyPayload) {
        // Any non-null EmptyPayload posted on the bus closes this screen.
        if (null != emptyPayload) {
            finish();
        }
    }


}

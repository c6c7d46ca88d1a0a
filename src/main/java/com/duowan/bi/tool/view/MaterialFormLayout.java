/*
 * Builds a vertical input form from a list of FormItem entries, one row per supported type,
 * followed by a submit button. Each value-holding view goes into inputViews, tagged with its
 * FormItem, and a type string on the clickable view routes onClick to pickers, a choice dialog or
 * the image-source dialog. Image picking, camera capture and cropping go through activity results,
 * so the hosting activity must forward its results to handleActivityResult and its permission
 * results to handlePermissionResult. On submit, each item is validated and collected in order into
 * two id-keyed maps, the keys are checked, and the maps are handed to the FormCheckListener.
 */
package com.duowan.bi.tool.view;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.bi.R;
import com.duowan.bi.entity.FormItem;
import com.duowan.bi.entity.SelectChose;
import com.duowan.bi.request2.ReportErrorRequest;
import com.duowan.bi.utils.AppUtils;
import com.duowan.bi.utils.BitmapUtils;
import com.duowan.bi.utils.CommonUtils;
import com.duowan.bi.utils.UrlNavigator;
import com.duowan.bi.view.ActionItem;
import com.duowan.bi.view.ConfirmDialog;
import com.duowan.bi.view.DensityUtils;
import com.duowan.bi.view.RadioDialog;
import com.duowan.bi.view.StringRadioDialog;
import com.duowan.bi.view.ToastHelper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.jjobes.slidedatetimepicker.SlideDatePicker;
import com.github.jjobes.slidedatetimepicker.SlideDateTimePicker;
import com.github.jjobes.slidedatetimepicker.SlideTimePicker;
import com.yancy.imageselector.ImageConfig;
import com.yancy.imageselector.ImageSelector;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class MaterialFormLayout extends LinearLayout implements View.OnClickListener {

    /**
     * showPermissionTip compares the current time against this value to choose between a toast and
     * a settings dialog.
     */
    protected long lastPermissionTipTime = 0;
    FragmentActivity activity;
    /**
     * Value-holding views in the order the rows were built, each tagged with its FormItem under
     * material_form_item. Submit walks this list in that order.
     */
    private List<View> inputViews;
    /**
     * Both maps are keyed by item id. formValues receives every collected item, images included,
     * while imageValues receives only img items. Neither map is cleared, so a later submit
     * overwrites entries by id.
     */
    private HashMap<String, String> formValues, imageValues;
    private LayoutInflater inflater;
    /**
     * This display pattern is shared with the picker listeners, e.g. 2020-03-05 09:07.
     */
    SimpleDateFormat dateFormat;
    /**
     * Ensures that the bad-key error report for formId is sent at most once per layout instance.
     */
    private boolean idReported = false;
    /**
     * Crop ratio for the image row being edited. It stays 0 until resolveAspectRatio runs and
     * falls back to 1:1. The picker result handler ignores results while either value is 0.
     */
    private int aspectX = 0, aspectY = 0;
    private String formId = null;
    /**
     * captureUri is the camera output file, which may be swapped for a rotated copy. cropOutputUri
     * is a fresh timestamp-named target for each crop or pick, and is null when no cache directory
     * is available.
     */
    private Uri captureUri, cropOutputUri;
    /**
     * The image row last tapped. It receives the chosen file path as its plain tag and the image
     * to display.
     */
    private SimpleDraweeView currentIconView;

    public MaterialFormLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The check only rejects non-Activity contexts. The cast on the next line additionally
        // requires a FragmentActivity, whose support fragment manager the pickers use.
        if(!(context instanceof Activity)) throw new RuntimeException("Context must be Activity in MaterialFormLayout !!");
        activity = (FragmentActivity) context;
        this.inputViews = new ArrayList<>();
        this.formValues = new HashMap<>();
        this.imageValues = new HashMap<>();
        inflater = LayoutInflater.from(context);
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.setOrientation(VERTICAL);
    }


    public MaterialFormLayout(Context context) {
        this(context, null);
    }

    public MaterialFormLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Rows are appended after any existing children, so a second call adds another set of rows and
     * another submit button, and inputViews keeps growing. All rows share one params object: 45dp
     * high with a 10dp top margin.
     */
    public void fillForm(String formId, List<FormItem> items, String submitBtnTxt){
        this.formId = formId;
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, (int) DensityUtils.dpToPx(activity, 45));
        params.topMargin = (int) DensityUtils.dpToPx(activity, 10);
        for (FormItem it : items) {
            View v = createItemView(it, params);
            // unsupported types and selects without choices produce no view
            if (v == null)
                continue;
            TextView labelTv = (TextView) v.findViewById(R.id.label_tv);
            if (TextUtils.isEmpty(it.label)) {
                labelTv.setVisibility(View.GONE);
            } else {
                labelTv.setVisibility(View.VISIBLE);
                // The label gets a full-width colon, e.g. "名称" becomes "名称：".
                labelTv.setText(it.label + "：");
            }
            this.addView(v);
        }
        // The submit button is always added after all rows.
        addSubmitButton(submitBtnTxt);
    }


    public void setFormCheckListener(FormCheckListener formCheckListener) {
        this.formCheckListener = formCheckListener;
    }

    public interface FormCheckListener {
        boolean canSubmit();
        void onItemInvalid(FormItem item);
        void onFormSubmit(HashMap<String, String> formValues, HashMap<String, String> imageValues);
    }
    
    private FormCheckListener formCheckListener;

    private void addSubmitButton(String txt){
        // A null or empty text falls back to the default caption.
        txt = TextUtils.isEmpty(txt) ? "一键生成" : txt;
        Button submitBtn = (Button) inflater.inflate(R.layout.material_edit_btn_item, null);
        submitBtn.setText(txt);
        // onClick recognises this tag and calls submitForm.
        submitBtn.setTag(R.id.material_form_type, "submit");
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, (int) DensityUtils.dpToPx(activity, 45));
        params.topMargin = (int) DensityUtils.dpToPx(activity, 15);
        params.bottomMargin = (int) DensityUtils.dpToPx(activity, 30);
        this.addView(submitBtn, params);
        submitBtn.setOnClickListener(this);
    }

    /**
     * Returns null for unknown types. For each supported type it registers the view that holds the
     * value. For input and select rows that is an EditText read as text. For img rows it is the
     * image view, whose plain tag later holds a local file path. For date rows it is a TextView
     * whose plain tag is a Date. For day, time and datetime rows it is a TextView whose plain tag
     * is a Calendar.
     */
    private View createItemView(FormItem item, LayoutParams params) {
        View v = null;
        if ("input".equals(item.type)) {
            v = inflater.inflate(R.layout.material_edit_input_item, null);
            EditText editText = (EditText) v.findViewById(R.id.value_et);
            editText.setHint(item.printhit);
            // submitForm finds items through this material_form_item tag and skips any registered
            // view that lacks it.
            editText.setTag(R.id.material_form_item, item);
            inputViews.add(editText);
        } else if ("img".equals(item.type)) {
            v = inflater.inflate(R.layout.material_edit_img_item, null);
            SimpleDraweeView iconView = (SimpleDraweeView) v.findViewById(R.id.icon_sdv);
            // The plain tag of the image view stays unset until an image is chosen, which
            // validation reports as a missing upload.
            iconView.setTag(R.id.material_form_type, "img");
            iconView.setOnClickListener(this);
            iconView.setTag(R.id.material_form_item, item);
            inputViews.add(iconView);
        } else if ("date".equals(item.type)) {
            v = inflater.inflate(R.layout.material_edit_date_item, null);
            // The whole row is the click target, while the value lives on value_tv, which the
            // picker methods look up from the clicked row.
            v.setTag(R.id.material_form_type, "date");
            v.setOnClickListener(this);
            TextView tv = (TextView) v.findViewById(R.id.value_tv);
            // The tag starts at the current time, so an untouched date row still validates and
            // submits now.
            Date date = new Date();
            tv.setTag(date);
            tv.setText(dateFormat.format(date));
            tv.setTag(R.id.material_form_item, item);
            inputViews.add(tv);
        } else if ("day".equals(item.type) || "time".equals(item.type) || "datetime".equals(item.type)) {
            v = inflater.inflate(R.layout.material_edit_date_item, null);
            v.setTag(R.id.material_form_type, item.type);
            v.setOnClickListener(this);
            TextView tv = (TextView) v.findViewById(R.id.value_tv);
            // The picker listeners later mutate this same Calendar instance in place.
            Calendar c = Calendar.getInstance();
            tv.setTag(c);
            String text = "";
            if ("day".equals(item.type)) {
                // The display is unpadded, e.g. 2020-3-5. A time row likewise shows 9:5 for 09:05.
                text = c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH);
            } else if ("time".equals(item.type)) {
                text = c.get(Calendar.HOUR_OF_DAY) + ":" + c.get(Calendar.MINUTE);
            } else if ("datetime".equals(item.type)) {
                text = dateFormat.format(c.getTime());
            }
            tv.setText(text);
            tv.setTag(R.id.material_form_item, item);
            inputViews.add(tv);
        } else if ("select".equals(item.type) && item.chose != null && item.chose.size() > 0) {
            v = inflater.inflate(R.layout.material_edit_select_item, null);
            TextView tv = (TextView) v.findViewById(R.id.value_tv);
            tv.setHint(item.printhit);
            // Row 1 is clickable, and its plain tag points to row 2. showSelectDialog looks up the
            // EditText inside row 2.
            View row1View = v.findViewById(R.id.select_row1_ll);
            row1View.setTag(R.id.material_form_type, "select");
            row1View.setOnClickListener(this);
            View row2View = v.findViewById(R.id.select_row2_ll);
            row2View.setVisibility(GONE);
            EditText editText = (EditText) v.findViewById(R.id.value_et);
            // Prefilling with the first choice's text lets an untouched select row pass the
            // non-empty check, unless that text is empty.
            editText.setText(item.chose.get(0).text);
            editText.setTag(R.id.material_form_item, item);
            inputViews.add(editText);
            row1View.setTag(row2View);
            LayoutParams itemParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            itemParams.topMargin = (int) DensityUtils.dpToPx(activity, 10);
            // Select rows get their own wrap-content params with a 10dp top margin. Only this
            // local variable is replaced, so the params shared by other rows are unchanged.
            params = itemParams;
        }
        if(v != null)
            v.setLayoutParams(params);
        return v;
    }

    /**
     * Returns true for any type it does not check. An img row needs a non-empty path tag. Input
     * and select rows need non-empty text no longer than item.length when that is positive; with a
     * length of 10, an 11-character value is rejected. Date and calendar rows need a tag of the
     * right class. Each failure shows a toast prefixed with the label.
     */
    private boolean validateItem(View view, FormItem item) {
        String title = TextUtils.isEmpty(item.label) ? "" : item.label;
        if ("img".equals(item.type)) {
            String imgKey = (String) view.getTag();
            if (!TextUtils.isEmpty(imgKey))
                return true;
            else {
                ToastHelper.showError(title + "图片未上传哦");
                return false;
            }
        } else if ("select".equals(item.type) || "input".equals(item.type)) {
            EditText editText = (EditText) view;
            String v = editText.getText().toString();
            if (TextUtils.isEmpty(v)) {
                ToastHelper.showError(title + "内容不能为空哦");
                return false;
            } else if (item.length > 0 && v.length() > item.length) {
                ToastHelper.showError(title + "内容最长" + item.length + "字符哦");
                return false;
            }
        } else if ("date".equals(item.type)) {
            if (!(view.getTag() instanceof Date)) {
                ToastHelper.showError(title + "时间还未选择哦");
                return false;
            }
        } else if ("day".equals(item.type) || "time".equals(item.type) || "datetime".equals(item.type)) {
            if (!(view.getTag() instanceof Calendar)) {
                ToastHelper.showError(title + "时间还未选择哦");
                return false;
            }
        }
        return true;
    }

    /**
     * This method casts the tags without checking them, so it relies on validateItem having passed
     * first. A date becomes epoch milliseconds as text. A day becomes yyyyMMdd, e.g. 20200305. A
     * time becomes HHmmss, e.g. 090700, including the Calendar's seconds. A datetime becomes
     * yyyyMMdd-HHmmss, e.g. 20200305-090700.
     */
    private void collectItemValue(View view, FormItem item) {
        String v = null;
        if ("img".equals(item.type)) {
            v = (String) view.getTag();
        } else if ("select".equals(item.type) || "input".equals(item.type)) {
            EditText editText = (EditText) view;
            v = editText.getText().toString();
        } else if ("date".equals(item.type)) {
            Date date = (Date) view.getTag();
            long time = date.getTime();
            v = time + "";
        } else if ("day".equals(item.type)) {
            Calendar date = (Calendar) view.getTag();
            v = String.format("%04d", date.get(Calendar.YEAR));
            v += String.format("%02d", date.get(Calendar.MONTH) + 1);
            v += String.format("%02d", date.get(Calendar.DAY_OF_MONTH));
        } else if ("time".equals(item.type)) {
            Calendar date = (Calendar) view.getTag();
            v = String.format("%02d", date.get(Calendar.HOUR_OF_DAY));
            v += String.format("%02d", date.get(Calendar.MINUTE));
            v += String.format("%02d", date.get(Calendar.SECOND));
        } else if ("datetime".equals(item.type)) {
            Calendar calendar = (Calendar) view.getTag();
            Date date = calendar.getTime();
            // This local format shadows the display field and uses the compact submit pattern
            // instead.
            DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.CHINA);
            v = dateFormat.format(date);
        }
        if ("img".equals(item.type))
            imageValues.put(item.id, v);
        formValues.put(item.id, v);
    }

    public void cropCapturedImage() {
        cropImage(captureUri);
    }

    /**
     * The ratio and a new output file are resolved before the crop activity is launched, because
     * the crop result handler reads cropOutputUri. If no cache directory exists, the output extra
     * is null. Any exception from the launch is swallowed, so nothing happens.
     */
    public void cropImage(Uri uri) {
        resolveAspectRatio();
        createCropOutputUri();
        try {
            Intent cropIntent = new Intent("com.android.camera.action.CROP");
            cropIntent.setDataAndType(uri, "image/*");
            cropIntent.putExtra("crop", "true");
            cropIntent.putExtra("aspectX", aspectX);
            cropIntent.putExtra("aspectY", aspectY);
            cropIntent.putExtra("scale", true);
            cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, cropOutputUri);
            cropIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            activity.startActivityForResult(cropIntent, 2);
        } catch (Exception e) {}
    }


    /**
     * Views without a known material_form_type tag are ignored.
     */
    @Override
    public void onClick(View v) {
        String clickType = (String) v.getTag(R.id.material_form_type);
        if ("img".equals(clickType)) {
            // This must be set before the source dialog opens, because ratio resolution and every
            // result handler act on this view.
            currentIconView = (SimpleDraweeView) v;
            showImageSourceDialog();
        } else if ("date".equals(clickType)) {
            showDatePicker(v);
        } else if ("day".equals(clickType)) {
            showDayPicker(v);
        } else if ("time".equals(clickType)) {
            showTimePicker(v);
        } else if ("datetime".equals(clickType)) {
            showDateTimePicker(v);
        } else if ("select".equals(clickType)) {
            showSelectDialog(v);
        } else if ("submit".equals(clickType)) {
            submitForm();
        }
    }

    /**
     * The path string becomes the view's plain tag, which validateItem and collectItemValue read
     * as the image value.
     */
    private void showCroppedImage() {
        if (cropOutputUri != null && currentIconView != null) {
            currentIconView.setTag(cropOutputUri.getPath());
            currentIconView.setImageURI(cropOutputUri);
        }
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent intent) {
        // 7: image picker, 2: crop, 3: camera capture
        if (requestCode == 7) {
            if (intent != null) {
                List<String> pathList = intent.getStringArrayListExtra("select_result");
                if (pathList != null && pathList.size() > 0) {
                    // When several paths come back, only the last one is used.
                    String imgPath = pathList.get(pathList.size() - 1);
                    // The positive-ratio check relies on openImagePicker having resolved the ratio
                    // before the picker was launched.
                    if (aspectX > 0 && aspectY > 0 && currentIconView != null && !TextUtils.isEmpty(imgPath)) {
                        currentIconView.setTag(imgPath);
                        currentIconView.setImageURI(Uri.fromFile(new File(imgPath)));
                    }
                }
            }
        } else if(2 == requestCode && resultCode == Activity.RESULT_OK){
            showCroppedImage();
        } else if (3 == requestCode) {
            if(resultCode == Activity.RESULT_OK && captureUri != null){
                String capturePath = captureUri.getPath();
                File tempPath = CommonUtils.getCacheDir(CommonUtils.CacheFileType.TMP);
                // When the photo's EXIF data reports a rotation, an upright copy is written to a
                // timestamp-named temporary file and used as the crop input. If that write fails,
                // the original capture is cropped instead.
                int rotation = BitmapUtils.readExifRotation(capturePath);
                if (rotation != 0 && tempPath != null) {
                    File tmpFile = new File(tempPath, System.currentTimeMillis() + "");
                    boolean success = BitmapUtils.compressRotatedImage(capturePath, rotation, tmpFile.getAbsolutePath());
                    if (success)
                        captureUri = Uri.fromFile(tmpFile);
                }
                cropCapturedImage();
            }
        }
    }


    /**
     * The listener receives the Calendar taken from the tag, so confirming the picker updates that
     * object in place.
     */
    private void showDateTimePicker(View v) {
        TextView tv = (TextView) v.findViewById(R.id.value_tv);
        Calendar c = (Calendar) tv.getTag();
        Date date = c.getTime();
        new SlideDateTimePicker.Builder(activity.getSupportFragmentManager()).setInitialDate(date).setIs24HourTime(true)
                .setListener(new CalendarChangeListener(this, c, tv)).setIndicatorColor(getResources().getColor(R.color.colorPrimary)).build().show();
    }

    private void showTimePicker(View v) {
        TextView tv = (TextView) v.findViewById(R.id.value_tv);
        Calendar c = (Calendar) tv.getTag();
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        new SlideTimePicker.Builder(activity.getSupportFragmentManager()).setIs24HourTime(true).setHour(hour).setMinute(minute)
                .setListener(new TimeSetListener(this, c, tv)).build().show();

    }

    /**
     * The zero-based Calendar month is passed straight to the picker, and DateSetListener stores
     * the returned month the same way.
     */
    private void showDayPicker(View v) {
        TextView tv = (TextView) v.findViewById(R.id.value_tv);
        Calendar c = (Calendar) tv.getTag();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int date = c.get(Calendar.DATE);
        new SlideDatePicker.Builder(activity.getSupportFragmentManager()).setYear(year).setMonth(month).setDay(date)
                .setListener(new DateSetListener(this, c, tv)).build()
                .show();
    }

    /**
     * This method expects a Date tag, which only "date" rows carry.
     */
    private void showDatePicker(View v) {
        TextView tv = (TextView) v.findViewById(R.id.value_tv);
        Date date = (Date) tv.getTag();
        new SlideDateTimePicker.Builder(activity.getSupportFragmentManager()).setInitialDate(date)
                .setListener(new DateChangeListener(this, tv)).setIs24HourTime(true).setIndicatorColor(getResources().getColor(R.color.colorPrimary)).build().show();

    }

    /**
     * The default selection is the choice whose text matches value_tv. That view shows only a hint
     * at first, so no text matches and the first choice is preselected. idList holds the choice
     * values in the same order as dataList. imgMap keys image URLs by choice text, so duplicate
     * texts keep the last URL.
     */
    protected void showSelectDialog(View clickView) {
        View root = (View) clickView.getTag();
        TextView valueTv = (TextView) clickView.findViewById(R.id.value_tv);
        EditText editText = (EditText) root.findViewById(R.id.value_et);
        String defaultValue = valueTv.getText().toString();
        FormItem item = (FormItem) editText.getTag(R.id.material_form_item);
        HashMap<String, String> imgMap = new HashMap<String, String>();
        List<String> dataList = new ArrayList<>();
        List<String> idList = new ArrayList<>();
        int defaultIndex = 0;
        for (int i = 0, s = item.chose.size(); i < s; i++) {
            SelectChose chose = item.chose.get(i);
            if (chose == null)
                continue;
            String text = chose.text;
            if (text.equals(defaultValue))
                defaultIndex = i;
            idList.add(item.chose.get(i).value);
            dataList.add(text);
            String imgUrl = item.chose.get(i).img;
            if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(imgUrl))
                imgMap.put(text, imgUrl);
        }
        StringRadioDialog selectDia = new StringRadioDialog(activity);
        selectDia.setItems(dataList, defaultIndex);
        selectDia.setListener(new OptionSelectListener(this, idList, valueTv, imgMap, root, editText));
        selectDia.show();
    }

    /**
     * The three options get ids 0, 1 and 2 in the order shown, and MediaSourceListener receives
     * the click.
     */
    protected void showImageSourceDialog() {
        String[] data = new String[]{"在线素材库", "本地相册", "拍  照"};
        List<ActionItem> pops = new ArrayList<>();
        for (int i = 0; i < data.length; i++) {
            ActionItem imageItem = new ActionItem(i, 0, data[i]);
            pops.add(imageItem);
        }
        RadioDialog mediaSourceDia = new RadioDialog(activity);
        mediaSourceDia.setItemClickListener(new MediaSourceListener(this));
        mediaSourceDia.setItems(pops).setGravity(Gravity.CENTER).show();
    }


    /**
     * Despite its name, this method opens the material library screen with the "ext_image_crop"
     * argument.
     */
    final void reportCropStat() {
        UrlNavigator.openMaterialLibrary(activity, "ext_image_crop");
    }

    /**
     * captureUri is null when the image cache directory is unavailable. Without a camera app, the
     * ActivityNotFoundException is ignored and the tap does nothing.
     */
    final void openCamera() {
        try {
            captureUri = createCaptureUri();
            Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
            activity.startActivityForResult(intentFromCapture, 3);

        } catch (ActivityNotFoundException e) {
        }
    }


    /**
     * The ratio and output URI are resolved before the picker opens, and the picker result handler
     * relies on that ratio. A null output URI means no cache directory, so the picker is not
     * opened and an SD-card hint is shown.
     */
    final void openImagePicker() {
        resolveAspectRatio();
        createCropOutputUri();
        if(cropOutputUri != null){
            ImageConfig.Builder builder = new ImageConfig.Builder(AppUtils.getImageLoader());
            builder.steepToolBarColor(getResources().getColor(R.color.colorPrimary))
                    .titleBgColor(getResources().getColor(R.color.colorPrimary))
                    .titleSubmitTextColor(getResources().getColor(R.color.white))
                    .titleTextColor(getResources().getColor(R.color.colorFontPrimary))
                    .crop(aspectX, aspectY)
                    .requestCode(7)
                    .singleSelect();
            ImageConfig imageConfig = builder.build();
            ImageSelector.open(activity, imageConfig);
        } else {
            ToastHelper.showError("请检查SD卡！");
        }
    }

    private void createCropOutputUri() {
        File cacheImageDir = CommonUtils.getCacheDir(CommonUtils.CacheFileType.TMP);
        if (cacheImageDir != null) {
            // Only the Uri is made here. The file is named after the current time in milliseconds
            // and is not created on disk by this method.
            File saveFile = new File(cacheImageDir, String.valueOf(System.currentTimeMillis()));
            cropOutputUri = Uri.fromFile(saveFile);
        } else {
            cropOutputUri = null;
        }
    }

    /**
     * The ratio is parsed as "width/height": "16/9" gives 16 and 9, and "16/9/2" uses only the
     * first two parts. A missing view or item, an empty ratio, or a malformed value such as "16"
     * or "a/b" falls back to 1:1.
     */
    private void resolveAspectRatio() {
        if (currentIconView != null) {
            FormItem formItem = (FormItem) currentIconView.getTag(R.id.material_form_item);
            if (formItem != null && !TextUtils.isEmpty(formItem.ratio)) {

                try {
                    String[] ratioArr = formItem.ratio.split("/");
                    aspectX = Integer.valueOf(ratioArr[0]);
                    aspectY = Integer.valueOf(ratioArr[1]);
                    return;
                } catch (Exception e) {
                }
            }
        }
        resetAspectRatio();
    }

    private void resetAspectRatio() {
        aspectX = aspectY = 1;
    }



    /**
     * Unlike the crop output, which goes to the TMP cache, captures go to the IMAGE cache
     * directory. Returns null when that directory is unavailable.
     */
    private Uri createCaptureUri(){
        File cacheImageDir = CommonUtils.getCacheDir(CommonUtils.CacheFileType.IMAGE);
        if(cacheImageDir != null){
            File photoFile = new File(cacheImageDir, System.currentTimeMillis() + "");
            return Uri.fromFile(photoFile);
        }
        return null;
    }


    /**
     * Steps run in order: the listener's canSubmit gate, then per-item validation and collection,
     * then a key check, then hand-off. Items before the first invalid one have already been
     * written into the maps when it returns. The listener receives the live maps, not copies.
     */
    private void submitForm(){
        if (formCheckListener != null) {
            if (!formCheckListener.canSubmit()) {
                return;
            }
            for (View v : inputViews) {
                FormItem item = (FormItem) v.getTag(R.id.material_form_item);
                if (item != null) {
                    if (!validateItem(v, item)) {
                        formCheckListener.onItemInvalid(item);
                        return;
                    }
                    collectItemValue(v, item);
                }
            }

            if (!hasValidKeys(formValues, imageValues)) {
                ToastHelper.showError("素材有错误~");
                // The error report needs a form id and is sent only once per layout, however many
                // submits fail.
                if (formId != null && !idReported) {
                    idReported = true;
                    ReportErrorRequest.report(1, "ID: " + formId);
                }
                return;
            }
            formCheckListener.onFormSubmit(formValues, imageValues);
        } else {
            Log.i("MaterialFormLayout", "FormCheckListener is NULL ");
        }
    }


    // every key of both maps must be non-empty
    private boolean hasValidKeys(HashMap<String, String> formValues, HashMap<String, String> imageValues) {
        // The maps are created in the constructor, so this null branch does not fire from
        // submitForm.
        if(formValues == null || imageValues == null)
            return false;
        boolean isNormal = true;
        // An item whose id is null or "" fails here. HashMap accepts a null key, and
        // TextUtils.isEmpty treats it as empty.
        for (String key : formValues.keySet()) {
            if (TextUtils.isEmpty(key)) {
                isNormal = false;
                break;
            }
        }
        for (String key : imageValues.keySet()) {
            if (TextUtils.isEmpty(key)) {
                return false;
            }
        }
        return isNormal;
    }


    SelectChooseListener selectChooseListener;

    public interface SelectChooseListener {
        void onChoose(String label);
    }

    public void setSelectChooseListener(SelectChooseListener selectChooseListener) {
        this.selectChooseListener = selectChooseListener;
    }


    /**
     * The permissions array is not used. Only the request code and the first grant result decide
     * the outcome.
     */
    public void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        handlePermissionGrant(requestCode, grantResults);
    }

    // 5: storage permission, 6: camera permission
    private void handlePermissionGrant(int requestCode, int[] grantResults) {
        if (requestCode == 5) {
            if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openImagePicker();
            } else {
                showPermissionTip("您关闭了访问存储空间的权限！去手机设置中修改吧~");
            }
        } else if (requestCode == 6) {
            if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // A camera grant still requires storage access. When storage is missing, it is
                // requested under code 5, and the grant branch for code 5 above opens the image
                // picker.
                if (ContextCompat.checkSelfPermission(activity,Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(activity,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 5);
                } else {
                    openCamera();
                }
            } else {
                showPermissionTip("您关闭了访问相机的权限！去手机设置中修改吧~");
            }
        }
    }

    /**
     * When more than 1000 ms have passed since lastPermissionTipTime, a fixed toast is shown and
     * msg is not used. Otherwise a dialog shows msg, and SettingsDialogListener handles its
     * buttons.
     */
    private void showPermissionTip(String msg) {
        if (System.currentTimeMillis() - lastPermissionTipTime > 1000) {
            ToastHelper.showError("下次允许我们访问相机好吗？\n否则选不图耶！");
        } else {
            ConfirmDialog dia = new ConfirmDialog(activity);
            dia.setMessage(msg).setPositiveText("去设置").setNegativeText("取消");
            dia.setOnButtonClickListener(new SettingsDialogListener(this));
            dia.show();
        }
    }
}

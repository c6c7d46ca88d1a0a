/*
 * Supplies pages to a looping RollPagerView from a list of SelectedDraft items. setDrafts replaces
 * the list, getRealCount reports its size to the looping base class, and getView builds one page
 * per draft, with a layout chosen by the draft's iType. Type 0 pages show a cover image, a caption
 * and the author, and a tap on the image goes to BannerClickListener. Type 1 pages show a topic
 * header whose counts are decoded from the draft's extension bytes, and a tap on the shadow view
 * goes to DraftBarClickListener. Both listeners get this adapter, which carries the activity.
 */
package com.duowan.bi.square;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.bi.R;
import com.duowan.bi.utils.CommonUtils;
import com.duowan.bi.wup.ZB.DraftBarInfo;
import com.duowan.bi.wup.ZB.SelectedDraft;
import com.duowan.taf.jce.JceInputStream;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;

import java.util.ArrayList;

public class BannerPagerAdapter extends LoopPagerAdapter {
    private ArrayList<SelectedDraft> drafts = new ArrayList();
    /**
     * Read by BannerClickListener to open the tapped URL and log the event.
     */
    Activity activity;
    private LayoutInflater inflater;

    public BannerPagerAdapter(Activity activity, RollPagerView viewPager) {
        super(viewPager);
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
    }

    /**
     * A null or empty list is ignored, so the pager keeps its previous drafts instead of going
     * blank.
     */
    public void setDrafts(ArrayList<SelectedDraft> draftDatas) {
        if(draftDatas != null && draftDatas.size() > 0) {
            this.drafts.clear();
            this.drafts.addAll(draftDatas);
            this.notifyDataSetChanged();
        }

    }

    @Override
    public View getView(ViewGroup rollPager, int position) {
        // position indexes drafts directly, so it must lie below getRealCount().
        SelectedDraft draft = this.drafts.get(position);
        if(draft != null && draft.tDraft != null) {
            View v;
            if(draft.tDraft.iType == 0) {
                v = this.inflater.inflate(R.layout.square_banner_list_item, null);
                SimpleDraweeView coverImg = (SimpleDraweeView)v.findViewById(R.id.banner_img_sdv);
                // The draft itself rides on the image's tag, which is how the one listener class
                // knows which banner was tapped.
                coverImg.setTag(R.id.tool_main_header_banner, draft);
                coverImg.setOnClickListener(new BannerClickListener(this));
                coverImg.setImageURI(Uri.parse(draft.sPic));
                coverImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ((TextView)v.findViewById(R.id.banner_content_tv)).setText(draft.sPicContent);
                SimpleDraweeView userIcon = (SimpleDraweeView)v.findViewById(R.id.user_icon_sdv);
                TextView userNameTv = (TextView)v.findViewById(R.id.user_name_tv);
                // With an author, the name shows (blank if the nickname is empty) and the avatar
                // shows only when it has an icon URL; with no author, both are hidden.
                if(draft.tDraft != null && draft.tDraft.tAuthorInfo != null) {
                    userNameTv.setVisibility(View.VISIBLE);
                    if(!TextUtils.isEmpty(draft.tDraft.tAuthorInfo.sNickname)) {
                        userNameTv.setText(draft.tDraft.tAuthorInfo.sNickname + "投稿");
                    } else {
                        userNameTv.setText("");
                    }

                    if(!TextUtils.isEmpty(draft.tDraft.tAuthorInfo.sIcon)) {
                        userIcon.setVisibility(View.VISIBLE);
                        userIcon.setImageURI(Uri.parse(draft.tDraft.tAuthorInfo.sIcon));
                        userIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    } else {
                        userIcon.setVisibility(View.GONE);
                    }
                } else {
                    userNameTv.setVisibility(View.GONE);
                    userIcon.setVisibility(View.GONE);
                }

                // MATCH_PARENT for both width and height, so the banner fills the pager page.
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                v.setLayoutParams(layoutParams);
                return v;
            }

            if(draft.tDraft.iType == 1) {
                v = this.inflater.inflate(R.layout.square_topic_header_layout, null);
                TextView statement = (TextView)v.findViewById(R.id.tv_topic_statement);
                View shadow = v.findViewById(R.id.topic_header_shadow);
                SimpleDraweeView themeImage = (SimpleDraweeView)v.findViewById(R.id.sdv_topic_theme_image);
                TextView userNum = (TextView)v.findViewById(R.id.tv_topic_user_num);
                TextView picNum = (TextView)v.findViewById(R.id.tv_topic_pic_num);
                statement.setVisibility(View.GONE);
                DraftBarInfo draftBarInfo = new DraftBarInfo();
                userNum.setVisibility(View.GONE);
                picNum.setVisibility(View.GONE);
                // Counts are shown only when the extension bytes decode to a user count and a
                // picture count that are both above zero; for example, 12 users and 0 pictures
                // sets the text but keeps both hidden.
                if(draft.tDraft.vExt != null && draft.tDraft.vExt.length > 0) {
                    draftBarInfo.readFrom(new JceInputStream(draft.tDraft.vExt));
                    if(draftBarInfo != null) {
                        userNum.setText(String.valueOf(CommonUtils.formatCount(draftBarInfo.iUserNum)));
                        picNum.setText(String.valueOf(CommonUtils.formatCount(draftBarInfo.iPicNum)));
                        if(draftBarInfo.iUserNum > 0 && draftBarInfo.iPicNum > 0) {
                            userNum.setVisibility(View.VISIBLE);
                            picNum.setVisibility(View.VISIBLE);
                        }
                    }
                }

                if(!TextUtils.isEmpty(draft.sPic)) {
                    themeImage.setImageURI(Uri.parse(draft.sPic));
                }

                // With no extension bytes, the listener still gets the freshly constructed,
                // undecoded DraftBarInfo.
                shadow.setOnClickListener(new DraftBarClickListener(this, draftBarInfo));
                return v;
            }
        }

        // Reached for a null draft, a draft without tDraft, or an iType other than 0 and 1.
        return null;
    }

    @Override
    public int getRealCount() {
        return this.drafts.size();
    }

}

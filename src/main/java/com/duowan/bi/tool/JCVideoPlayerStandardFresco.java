package com.duowan.bi.tool;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.duowan.bi.R;
import com.duowan.bi.utils.TaskRunner;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.util.Timer;

/**
 * Video player view: a preview image (loaded by Fresco) over the video, a play button, and a tip
 * line for download progress and errors. status: 0 normal, 1 preparing, 2 playing, 5 paused,
 * 7 error; the tip hides itself a while after playback starts.
 */
public class JCVideoPlayerStandardFresco extends FrameLayout implements View.OnClickListener {
    static final int STATE_NORMAL = 0, STATE_PREPARING = 1, STATE_PLAYING = 2, STATE_PAUSE = 5, STATE_ERROR = 7;

    VideoView videoView;
    SimpleDraweeView thumbView;
    TextView playButton;
    TextView tipView;
    int status = STATE_NORMAL;
    String url;
    private View.OnClickListener videoCheckListener;
    private TaskRunner.Supplier reloadListener;
    private Timer tipTimer;

    public JCVideoPlayerStandardFresco(Context context) {
        this(context, null);
    }

    public JCVideoPlayerStandardFresco(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.jc_video_player_fresco, this, true);
        videoView = (VideoView) findViewById(R.id.jc_video_view);
        thumbView = (SimpleDraweeView) findViewById(R.id.jc_thumb_sdv);
        playButton = (TextView) findViewById(R.id.jc_play_tv);
        tipView = (TextView) findViewById(R.id.jc_tip_tv);
        playButton.setOnClickListener(this);
        tipView.setOnClickListener(this);
    }

    /**
     * The play button asks this listener first (it downloads or confirms before playing).
     */
    public void setVideoCheckOnclick(View.OnClickListener listener) {
        videoCheckListener = listener;
    }

    /**
     * Called when the tip is tapped after a failed download.
     */
    public void setOnReloadListener(TaskRunner.Supplier listener) {
        reloadListener = listener;
    }

    /**
     * The local video to play; objs[0], when given, is the preview image.
     */
    public void setUp(String path, Object[] objs) {
        url = path;
        if (objs != null && objs.length > 0 && objs[0] instanceof String && !TextUtils.isEmpty((String) objs[0])) {
            setThumbnail((String) objs[0]);
        }
    }

    public void setThumbnail(String imageUrl) {
        if (!TextUtils.isEmpty(imageUrl)) {
            thumbView.setImageURI(Uri.parse(imageUrl));
        }
    }

    public void setPreview(String imageUrl) {
        setThumbnail(imageUrl);
    }

    @Override
    public void onClick(View v) {
        if (v == playButton) {
            if (videoCheckListener != null) {
                videoCheckListener.onClick(this);
            } else {
                startPlay(this);
            }
        } else if (v == tipView) {
            if (status == STATE_ERROR && reloadListener != null) {
                reloadListener.get();
            }
        } else {
            startPlay(v);
        }
    }

    /**
     * Plays the file set up last; does nothing while there is none on disk.
     */
    public void startPlay(View view) {
        if (TextUtils.isEmpty(url) || !new File(url).exists()) {
            return;
        }
        if (status == STATE_PAUSE) {
            videoView.start();
        } else {
            videoView.setVideoPath(url);
            videoView.start();
        }
        status = STATE_PLAYING;
        thumbView.setVisibility(View.GONE);
        playButton.setVisibility(View.GONE);
        cancelTipTimer();
        tipTimer = new Timer();
        tipTimer.schedule(new VideoProgressTask(this), 2500);
    }

    public void pause() {
        if (status == STATE_PLAYING) {
            videoView.pause();
            status = STATE_PAUSE;
            playButton.setVisibility(View.VISIBLE);
        }
    }

    public void release() {
        cancelTipTimer();
        if (status == STATE_PLAYING || status == STATE_PAUSE) {
            videoView.stopPlayback();
            status = STATE_NORMAL;
        }
        thumbView.setVisibility(View.VISIBLE);
        playButton.setVisibility(View.VISIBLE);
    }

    public boolean isPlaying() {
        return status == STATE_PLAYING;
    }

    public void onDownloadStart() {
        status = STATE_PREPARING;
        showTip("视频加载中...");
    }

    public void onDownloadProgress(int progress) {
        showTip("视频加载中 " + progress + "%");
    }

    public void onDownloadFailed(boolean canReload) {
        status = STATE_ERROR;
        showTip(canReload ? "加载失败，点击重试" : "加载失败");
    }

    public void onDownloadSuccess(String path) {
        status = STATE_NORMAL;
        showTip("加载完成");
    }

    private void showTip(String text) {
        tipView.setText(text);
        tipView.setVisibility(View.VISIBLE);
    }

    private void cancelTipTimer() {
        if (tipTimer != null) {
            tipTimer.cancel();
            tipTimer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelTipTimer();
        super.onDetachedFromWindow();
    }
}

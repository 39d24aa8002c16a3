/*
 * Mirrors the screen through a MediaProjection, first into an ImageReader to grab a still frame
 * and then into a MediaRecorder that writes an H.264 MP4 to the path passed in the start intent.
 * onStartCommand builds the projection, the ImageReader and a VirtualDisplay in that order, then
 * one second later prepares the recorder and moves the display's output from the reader's surface
 * to the recorder's. A frame from the reader is turned into a Bitmap, kept in the static sBmp and
 * announced by an "acquireLatestImage" broadcast, after which callers read or free it through the
 * static accessors. All callbacks run on one Handler, and onDestroy tears everything down,
 * including when a new start replaces a running capture.
 */
package com.ralrotro.magnifier.service;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Surface;

import androidx.core.app.NotificationCompat;

import com.ralrotro.magnifier.R;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

public class ScreenRecordService extends Service {
    /**
     * Failures counted by handleImageCreationFailure reopen capture while the count stays at or
     * below this value; the fourth failure resets the count and clears the flag without scheduling
     * a retry.
     */
    private static final int MAX_RETRY_COUNT = 3; // 最大重试次数

    private static final String CHANNEL_ID = "ScreenRecord";
    private static final String CHANNEL_NAME = "Screen Record";
    private static final int NOTIFICATION_ID = 100;
    /**
     * The reader holds at most this many images at once; createBitmapFromImage closes each image
     * it acquires in its finally block so a slot is freed.
     */
    private static final int BUFFER_COUNT = 2; // 缓冲区数量
    private static final float QUALITY_SCALE_FACTOR = 1.3f; // 质量缩放因子
    private MediaProjectionManager mMediaProjectionManager;
    private MediaProjection mMediaProjection;
    private VirtualDisplay mVirtualDisplay;
    private MediaRecorder mMediaRecorder;
    private Notification mNotification;
    File mp4File;
    ImageReader mImageReader;
    String savePath;
    /**
     * Set once a capture is scheduled, and while true onImageAvailable ignores frames. Failure
     * handling, the recorder setup runnable and onDestroy clear it; success leaves it set, so one
     * capture yields one bitmap.
     */
    boolean isCreateBmp =false;
    private int retryCount = 0;
    /**
     * A Handler built without a Looper binds to the thread creating the service, the main thread
     * here. The image listener and every delayed runnable run on it, so isCreateBmp and retryCount
     * are only touched from that thread.
     */
    private Handler mHandler = new Handler();
    /**
     * Static, so it outlives a service instance. Each successful capture replaces it, and
     * onDestroy or clearScreenBitmap recycles it, so a caller still holding the old reference then
     * has a recycled bitmap.
     */
    public static Bitmap sBmp;

    @Override
    public void onCreate() {
        super.onCreate();
        mMediaProjectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);

        createNotificationChannel();
        mNotification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle(CHANNEL_NAME)
                .setContentText("Recording...")
                .setSmallIcon(R.mipmap.ic_launcher)
                .build();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        // A start without a savePath extra, including a null intent, changes nothing and only
        // returns.
        if (intent != null && intent.hasExtra("savePath")){
            // A capture that is still running is released first, as on destroy, before this one
            // takes its place.
            if (mMediaProjection != null) onDestroy();
            savePath = intent.getStringExtra("savePath");

            int resultCode = intent.getIntExtra("resultCode", Activity.RESULT_CANCELED);
            Intent data = intent.getParcelableExtra("data");

            // Foreground state is entered before the projection is requested, which recent Android
            // versions require for media projection services.
            startForeground(NOTIFICATION_ID, mNotification);

            // resultCode and data are the result of the user's screen capture consent; a missing
            // code defaults to RESULT_CANCELED.
            mMediaProjection = mMediaProjectionManager.getMediaProjection(resultCode, data);
            // 初始化ImageReader 用于截图
            createImageReader();

            // 先创建并启动VirtualDisplay
            mVirtualDisplay = createVirtualDisplay();

            // 等待VirtualDisplay准备就绪后再创建MediaRecorder
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.d("aabb", "VirtualDisplay准备就绪，重置创建标志位");
                    // Clears capture state just before setSurface below moves the display's output
                    // off the ImageReader. After that swap the reader receives no new frames, so
                    // stills come only from roughly the first second of mirroring.
                    isCreateBmp = false;
                    retryCount = 0;

                    // 创建MediaRecorder
                    mMediaRecorder = new MediaRecorder();

                    // 视频属性
                    mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
                    mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                    mMediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);

                    // A fixed output size, independent of the scaled size computed in
                    // createVirtualDisplay.
                    mMediaRecorder.setVideoSize(720, 1280); // 设置视频分辨率
                    mMediaRecorder.setVideoFrameRate(30); // 设置帧率
                    mMediaRecorder.setOutputFile(savePath); // 设置输出文件路径

                    try {
                        // The recorder's input surface is only valid after prepare succeeds; an
                        // IOException ends the service through stopSelf, which leads to onDestroy.
                        mMediaRecorder.prepare();
                        // 将MediaRecorder的输出表面设置给已经运行的VirtualDisplay
                        Surface recordSurface = mMediaRecorder.getSurface();
                        // The display is created first so it already runs while the recorder is
                        // set up; only its target surface changes here.
                        mVirtualDisplay.setSurface(recordSurface); // 将录制表面设置到VirtualDisplay

                        mMediaRecorder.start();
                        Log.e("aabb", "Screen recording started");
                    } catch (IOException e) {
                        e.printStackTrace();
                        Log.e("aabb", "Screen recording failed");
                        stopSelf();
                    }
                }
            },1000);

        }
        // The system does not recreate the service after killing it.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        // Also called directly from onStartCommand, so each step checks its field for null and
        // clears it afterwards, which leaves a repeated call with nothing to release.
        super.onDestroy();
        // 重置状态标志
        isCreateBmp = false;
        retryCount = 0;

        // 停止MediaRecorder
        if (mMediaRecorder != null) {
            // stop throws if no valid data was recorded; the catch keeps the remaining cleanup
            // running, the recorder's reset and release included.
            try {
                mMediaRecorder.stop();
            } catch (Exception e) {
                Log.e("aabb", "停止MediaRecorder时发生错误: " + e.getMessage());
            }
            mMediaRecorder.reset();
            mMediaRecorder.release();
            mMediaRecorder = null;
        }

        // 停止ImageReader
        if (mImageReader != null) {
            // The listener is detached before close so no callback reaches a closed reader.
            mImageReader.setOnImageAvailableListener(null, null);
            mImageReader.close();
            mImageReader = null;
        }

        // 停止VirtualDisplay
        if (mVirtualDisplay != null) {
            mVirtualDisplay.release();
            mVirtualDisplay = null;
        }

        // 停止MediaProjection
        if (mMediaProjection != null) {
            mMediaProjection.stop();
            mMediaProjection = null;
        }

        // 移除Handler回调
        if (mHandler != null) {
            // Drops the pending recorder setup, delayed captures and retry runnables so none of
            // them runs against released objects.
            mHandler.removeCallbacksAndMessages(null);
        }

        // 清理静态Bitmap资源
        if (sBmp != null && !sBmp.isRecycled()) {
            sBmp.recycle();
            sBmp = null;
        }

        // 请求垃圾回收
        System.gc();

        Log.e("aabb", "Screen recording stopped and resources cleaned");
    }
    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from Android O; earlier versions build the notification without
            // registering one.
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW);
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(channel);
        }
    }

    /**
     * 创建ImageReader
     */
    private void createImageReader() {
        // 获取屏幕尺寸
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;

        float scaleFactor = getRecommendedScaleFactor();
        // Example: a 1080x2400 screen with factor 1.5 gives a 720x1600 reader.
        // createVirtualDisplay derives its size through the same formula, recomputing the factor.
        int imageReaderWidth = (int)(screenWidth / scaleFactor);
        int imageReaderHeight = (int)(screenHeight / scaleFactor);

        // 创建与VirtualDisplay尺寸一致的ImageReader
        mImageReader = ImageReader.newInstance(
                imageReaderWidth,  // 宽度（与VirtualDisplay一致）
                imageReaderHeight, // 高度（与VirtualDisplay一致）
                PixelFormat.RGBA_8888,  // 图像格式
                BUFFER_COUNT        // 缓冲区数量
        );
        // 设置图像可用监听器
        mImageReader.setOnImageAvailableListener(new ImageReader.OnImageAvailableListener() {
            @Override
            public void onImageAvailable(ImageReader reader) {
                Log.d("aabb", "onImageAvailable called, isCreateBmp: " + isCreateBmp + ", retryCount: " + retryCount);

                // A capture is already scheduled or finished for this round, so the frame is left
                // in the reader.
                if (isCreateBmp) {
                    Log.d("aabb", "正在创建图片，跳过此次回调");
                    return;
                }

                isCreateBmp = true;

                // 延迟一小段时间确保图像已完全写入buffer
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Runs 500 ms after the callback; acquireLatestImage then takes the newest
                        // frame and drops older ones.
                        createBitmapFromImage(reader);
                    }
                }, 500); // 延迟500毫秒
            }
        }, mHandler);
    }

    /**
     * 从Image创建Bitmap
     */
    private void createBitmapFromImage(ImageReader reader) {
        Image img = null;
        try {
            // 添加内存检查
            checkAndOptimizeMemory();

            // Returns null when no new frame is queued, which counts as a failure.
            img = reader.acquireLatestImage(); // 获取最新的图像

            if (img == null) {
                Log.e("aabb", "获取图像失败，image为null");
                handleImageCreationFailure("图像获取失败");
                return;
            }

            Log.d("aabb", "成功获取图像，开始处理");

            // 安全地获取图像信息
            int width = img.getWidth();
            int height = img.getHeight();

            if (width <= 0 || height <= 0) {
                Log.e("aabb", "图像尺寸无效: " + width + "x" + height);
                handleImageCreationFailure("图像尺寸无效");
                return;
            }

            if (img.getPlanes() == null || img.getPlanes().length == 0) {
                Log.e("aabb", "图像平面为空或长度为0");
                handleImageCreationFailure("图像平面为空");
                return;
            }

            ByteBuffer buffer = img.getPlanes()[0].getBuffer();

            if (buffer == null) {
                Log.e("aabb", "图像缓冲区为空");
                handleImageCreationFailure("图像缓冲区为空");
                return;
            }

            int pixelStride = img.getPlanes()[0].getPixelStride();
            int rowStride = img.getPlanes()[0].getRowStride();
            // Rows may carry padding. Example: width 1080, pixelStride 4, rowStride 4352 gives
            // 4352 - 4320 = 32 bytes of padding.
            int rowPadding = rowStride - pixelStride * width;

            Log.d("aabb", "图像信息 - 宽度: " + width + ", 高度: " + height +
                    ", pixelStride: " + pixelStride + ", rowStride: " + rowStride);

            // 清理之前的Bitmap
            if (sBmp != null && !sBmp.isRecycled()) {
                sBmp.recycle();
                sBmp = null;
            }

            try {
                // 创建Bitmap
                Bitmap bmp = Bitmap.createBitmap(width + rowPadding / pixelStride, height, Bitmap.Config.ARGB_8888);
                bmp.copyPixelsFromBuffer(buffer);

                // 裁剪到正确的尺寸
                sBmp = Bitmap.createBitmap(bmp, 0, 0, width, height);

                // 清理中间Bitmap
                if (!bmp.isRecycled()) {
                    bmp.recycle();
                }

                // 重置重试计数器
                retryCount = 0;

                // 发送广播
                Intent intent = new Intent("acquireLatestImage");
                intent.putExtra("saveBmpFinish", true);
                sendBroadcast(intent);
                Log.e("aabb", "发送保存完成bmp广播");

                // 记录内存使用情况
                Runtime runtime = Runtime.getRuntime();
                long usedMemory = runtime.totalMemory() - runtime.freeMemory();
                Log.d("aabb", "Bitmap创建完成，当前内存使用: " + (usedMemory / 1024 / 1024) + "MB, 图片尺寸: " + width + "x" + height);

            } catch (OutOfMemoryError e) {
                Log.e("aabb", "创建Bitmap时内存不足: " + e.getMessage());
                handleOutOfMemoryError();
            }

        } catch (Exception e) {
            Log.e("aabb", "处理图像时发生错误: " + e.getMessage());
            handleImageCreationFailure("处理图像异常: " + e.getMessage());
        } finally {
            if (img != null) {
                // Closing returns the image slot to the reader even when processing failed or
                // returned early.
                img.close();
            }
        }
    }

    /**
     * 处理内存不足异常
     */
    private void handleOutOfMemoryError() {
        Log.e("aabb", "内存不足，执行垃圾回收并重试");

        // 清理资源
        if (sBmp != null && !sBmp.isRecycled()) {
            sBmp.recycle();
            sBmp = null;
        }
        // isCreateBmp stays true during the two second wait, so no new capture starts before the
        // failure is counted.
        System.gc();

        // 2秒后按失败处理
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                handleImageCreationFailure("内存不足");
            }
        }, 2000);
    }

    /**
     * 处理图像创建失败
     */
    private void handleImageCreationFailure(String reason) {
        retryCount++;
        Log.d("aabb", "图像创建失败: " + reason + ", 重试次数: " + retryCount + "/" + MAX_RETRY_COUNT);

        // The delay grows with the count: 1000 ms after the first failure, 3000 ms after the
        // third. The posted runnable only logs; the next attempt starts when a later frame reaches
        // onImageAvailable with the flag cleared.
        if (retryCount <= MAX_RETRY_COUNT) {
            isCreateBmp = false; // 重置标志，允许重试

            // 延迟随重试次数线性增加
            long delay = 1000 * retryCount;
            Log.d("aabb", "将在 " + delay + "ms 后进行第 " + retryCount + " 次重试");

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.d("aabb", "执行重试 " + retryCount);
                }
            }, delay);
        } else {
            Log.e("aabb", "重试次数已达上限，停止重试");
            isCreateBmp = false;
            retryCount = 0;
        }
    }

    /**
     * 检查和优化内存使用
     */
    private void checkAndOptimizeMemory() {
        Runtime runtime = Runtime.getRuntime();
        long maxMemory = runtime.maxMemory();
        long totalMemory = runtime.totalMemory();
        long freeMemory = runtime.freeMemory();
        long usedMemory = totalMemory - freeMemory;
        // Headroom before the heap limit: the maximum heap minus what is currently used, not the
        // free part of the current heap.
        long availableMemory = maxMemory - usedMemory;

        Log.d("aabb", "内存状态 - 最大: " + (maxMemory / 1024 / 1024) + "MB, " +
                "已使用: " + (usedMemory / 1024 / 1024) + "MB, " +
                "可用: " + (availableMemory / 1024 / 1024) + "MB");

        // 如果可用内存少于50MB，执行垃圾回收
        if (availableMemory < 50 * 1024 * 1024) {
            Log.d("aabb", "可用内存不足50MB，主动触发垃圾回收");
            System.gc();
        }
    }

    /**
     * 创建VirtualDisplay
     */
    private VirtualDisplay createVirtualDisplay() {
        // 获取屏幕尺寸
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;
        int density = metrics.densityDpi;

        float scaleFactor = getRecommendedScaleFactor();
        int scaledWidth = (int)(screenWidth / scaleFactor);
        int scaledHeight = (int)(screenHeight / scaleFactor);

        Log.d("aabb", "创建VirtualDisplay - 原始尺寸: " + screenWidth + "x" + screenHeight +
                ", 缩放后: " + scaledWidth + "x" + scaledHeight + ", 缩放因子: " + scaleFactor);

        // AUTO_MIRROR shows the default display's contents. mImageReader and mMediaProjection must
        // already exist. Density is scaled too, e.g. 480 dpi / 1.5 = 320.
        return mMediaProjection.createVirtualDisplay("ScreenRecord",
                scaledWidth, scaledHeight, (int)(density / scaleFactor),
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                mImageReader.getSurface(), null, null);
    }

    /**
     * 获取屏幕截图Bitmap
     */
    public static Bitmap getScreenBitmap() {
        // Null before the first successful capture and after onDestroy or clearScreenBitmap.
        return sBmp;
    }

    /**
     * 清理Bitmap资源
     */
    public static void clearScreenBitmap() {
        if (sBmp != null && !sBmp.isRecycled()) {
            sBmp.recycle();
            sBmp = null;
        }
    }

    /**
     * 根据可用内存推荐合适的缩放因子
     */
    private static float getRecommendedScaleFactor() {
        Runtime runtime = Runtime.getRuntime();
        long usedMemory = runtime.totalMemory() - runtime.freeMemory();
        // Example: 256 MB max heap with 180 MB used leaves 76 MB, which falls between 50 and 100
        // MB and selects 1.3.
        long availableMemory = runtime.maxMemory() - usedMemory;

        // 根据可用内存调整缩放因子
        if (availableMemory < 50 * 1024 * 1024) { // 少于50MB
            return 1.5f; // 更大的缩放因子，减小图片尺寸
        } else if (availableMemory < 100 * 1024 * 1024) { // 少于100MB
            return 1.3f; // 中等缩放
        } else {
            return 1.0f; // 原始尺寸
        }
    }
}

/*
 * Bitmap helpers: download and decode an image from a URL, measure a bitmap's memory, encode it as
 * JPEG bytes, and cut pixel memory by re-decoding those bytes as RGB_565. RGB_565 builds on
 * bitmap2Bytes both for the round trip and for its size logging.
 */
package com.dalnolin.shop.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class ThumbUtil {


    // 根据资源URL获取缩略图
    public static Bitmap getBitmap(String url) {
        // Stays null on any failure: a non-HTTP URL (the cast throws), a network error, or network
        // use on Android's main thread, which throws NetworkOnMainThreadException. The method
        // therefore has to run off the main thread.
        Bitmap bitmap = null;
        try {
            URL resource = new URL(url);
            URLConnection con = resource.openConnection();
            // 获得文件的长度
            int contentLength = ((HttpURLConnection) con).getContentLength();
            con.connect();
            InputStream is = con.getInputStream();
            // 长度未知时使用默认缓冲区大小
            BufferedInputStream bis = contentLength > 0
                    ? new BufferedInputStream(is, contentLength)
                    : new BufferedInputStream(is);
            bitmap = BitmapFactory.decodeStream(bis);
            bis.close();
            is.close();// 关闭流
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }






    // 获取Bitmap图片的大小(Byte)
    public static int getBitmapSize(Bitmap bitmap){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // API 19+ reports the whole allocation, which can exceed the current pixel size for a
            // reused bitmap; older levels fall back to getByteCount or rowBytes × height, e.g.
            // 100×100 ARGB_8888 is 400 × 100 = 40000 bytes.
            return bitmap.getAllocationByteCount();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            return bitmap.getByteCount();
        }
        return bitmap.getRowBytes() * bitmap.getHeight();
    }

    // 图片转byte[]
    public static byte[] bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // JPEG drops any alpha channel; quality 100 is the least lossy setting.
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        return baos.toByteArray();
    }




    //以RGB_565格式重新解码图片
    public static Bitmap RGB_565(Bitmap bitmap) {
        byte[] bytes = bitmap2Bytes(bitmap);
        LogUtils.e("XXX压缩前byte.length " + bytes.length);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        // RGB_565 takes 2 bytes per pixel instead of 4 for ARGB_8888, but the image passes through
        // JPEG first, and the input bitmap is not recycled here.
        bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        // Both logged lengths are JPEG encodings, so they show compressed size rather than the
        // pixel memory saved.
        LogUtils.e("XXX压缩后byte.length " + bitmap2Bytes(bitmap).length);
        return bitmap;
    }




}

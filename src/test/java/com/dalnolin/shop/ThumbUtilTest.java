/*
 * Serves a 40 by 30 red PNG from a local JDK HTTP server, then checks that ThumbUtil downloads,
 * sizes and re-encodes it.
 */
package com.dalnolin.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.dalnolin.shop.utils.ThumbUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
public class ThumbUtilTest {

    @Test
    public void loadsMeasuresAndReencodesAnImage() throws Exception {
        Bitmap source = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        source.compress(Bitmap.CompressFormat.PNG, 100, png);
        // Port 0 lets the system pick a free port, which is read back below.
        HttpServer images = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        images.createContext("/red.png", exchange -> {
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        images.start();
        String base = "http://127.0.0.1:" + images.getAddress().getPort();
        try {
            Bitmap bitmap = ThumbUtil.getBitmap(base + "/red.png");
            assertEquals(40, bitmap.getWidth());
            assertEquals(30, bitmap.getHeight());
            // An unknown path gets the server's 404, and getBitmap then returns null.
            assertNull(ThumbUtil.getBitmap(base + "/missing.png"));

            // ARGB_8888 uses four bytes per pixel, so 40 × 30 × 4 = 4800.
            assertEquals(40 * 30 * 4, ThumbUtil.getBitmapSize(bitmap));
            byte[] jpeg = ThumbUtil.bitmap2Bytes(bitmap);
            // JPEG data starts with the marker bytes FF D8, read here as one big-endian value.
            assertEquals(0xFFD8, ((jpeg[0] & 0xFF) << 8) | (jpeg[1] & 0xFF));
            assertEquals(Bitmap.Config.RGB_565, ThumbUtil.RGB_565(bitmap).getConfig());
        } finally {
            // Stopping in finally keeps a failed assertion from leaving the port open.
            images.stop(0);
        }
    }
}

// Stand-in for the XUpdate library's entry point (the library is served by no registry here):
// fetches the update URL off the main thread, hands the body to the parser and, when the entity
// has an update, shows a plain AlertDialog whose button opens the download URL. It downloads nothing itself.
package com.xuexiang.xupdate;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.IUpdateParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

public class XUpdate {

    public static Builder newBuild(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private String updateUrl;
        private IUpdateParser updateParser;

        Builder(Context context) {
            this.context = context;
        }

        public Builder updateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        public Builder updateParser(IUpdateParser updateParser) {
            this.updateParser = updateParser;
            return this;
        }

        public void update() {
            final Handler handler = new Handler(Looper.getMainLooper());
            new Thread(() -> {
                // The stub fetches the body itself with a plain GET through URL.openStream on a
                // new thread, whereas the library runs the check through the IUpdateHttpService
                // set when it is initialised, which this stub neither needs nor uses.
                try (InputStream in = new URL(updateUrl).openStream()) {
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    in.transferTo(body);
                    UpdateEntity entity = updateParser.parseJson(body.toString("UTF-8"));
                    if (entity != null && entity.isHasUpdate()) {
                        handler.post(() -> show(entity));
                    }
                } catch (Exception e) {
                    Log.e("XUpdate", "update check failed: " + e);
                }
            }).start();
        }

        private void show(UpdateEntity entity) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context)
                    .setTitle("是否升级到" + entity.getVersionName() + "版本？")
                    .setMessage(entity.getUpdateContent())
                    .setCancelable(!entity.isForce())
                    .setPositiveButton("升级", (dialog, which) -> context.startActivity(
                            new Intent(Intent.ACTION_VIEW, Uri.parse(entity.getDownloadUrl()))
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
            if (!entity.isForce()) {
                builder.setNegativeButton("取消", null);
            }
            builder.show();
        }
    }
}

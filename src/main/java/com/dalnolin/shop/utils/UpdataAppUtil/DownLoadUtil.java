/*
 * Checks the server for a newer app build and, if one exists, starts an XUpdate flow. getUpdataApp
 * sends the installed version code. Its success callback passes the reply to UpdataApp. UpdataApp
 * either builds the update flow or, when isShowMessage is true, toasts that the app is current.
 * CustomUpdateParser ignores the JSON that XUpdate fetches and reports the values taken from the
 * server reply instead.
 */
package com.dalnolin.shop.utils.UpdataAppUtil;

import android.content.Context;

import com.dalnolin.shop.base.BaseReq;
import com.dalnolin.shop.bean.UpdataBean;
import com.dalnolin.shop.model.UpdataModel;
import com.dalnolin.shop.utils.AppUtils;
import com.dalnolin.shop.utils.HttpUtil.Callback;
import com.dalnolin.shop.utils.HttpUtil.DataModel;
import com.dalnolin.shop.utils.HttpUtil.HttpConfig;
import com.dalnolin.shop.utils.LogUtils;
import com.dalnolin.shop.utils.ToastUtil;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.IUpdateParser;

public class DownLoadUtil {


    public void getUpdataApp(Context context, boolean isShowMessage){
        BaseReq baseReq =new BaseReq();
        // The version code is sent as a string under app_version; for example, code 12 becomes
        // "12".
        baseReq.setKey("app_version",AppUtils.getVersionCode(context)+"");

        LogUtils.e("查看是否需要更新APP=="+baseReq.getString());
        DataModel.request(new UpdataModel()).params(baseReq, true).execute(new Callback<UpdataBean>() {
            @Override
            public void onSuccess(String TAG, UpdataBean bean) {
                LogUtils.e("app在线升级=="+bean.getData());
                UpdataApp(context,bean,isShowMessage);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(String msg, boolean isShowMessage) {

            }

            @Override
            public void onFailure(String tip, String params) {

            }
        });
    }

    public void UpdataApp(Context context, UpdataBean upgradeBean, boolean isShowMessage) {
        // The reply's isUpdated flag alone decides; no local version comparison happens here.
        if (upgradeBean.getData().isUpdated()) {
            //检测到新版本
            boolean isForce = upgradeBean.getData().isForce_update();
            int versionCode= AppUtils.getVersionCode(context);
            // XUpdate still requests updateUrl, but the parser discards that response, so the
            // shown details always come from upgradeBean.
            XUpdate.newBuild(context)
                    .updateUrl(HttpConfig.BASE_URL+"v1/common/rsaEncrypt?sign=1")
                    .updateParser(new CustomUpdateParser(isForce,versionCode,"最新",upgradeBean.getData().getUpdated_info(),upgradeBean.getData().getApk_url()))
                    .update();

        } else if (isShowMessage) {
            ToastUtil.makeText(context, "当前app为最新版本！");
        }
    }


    /**
     * 自定义版本更新解析器
     */
    public static class CustomUpdateParser implements IUpdateParser {
        /**
         * Fixed at construction and copied into each UpdateEntity; versionCode here is the
         * installed app's own code.
         */
        public boolean isForce;
        public int versionCode;
        public String versionName;
        public String updateContent;
        public String downloadUrl;



        public CustomUpdateParser(boolean isForce, int versionCode, String versionName, String updateContent, String downloadUrl) {
            this.isForce = isForce;
            this.versionCode = versionCode;
            this.versionName = versionName;
            this.updateContent = updateContent;
            this.downloadUrl = downloadUrl;
        }

        @Override
        public UpdateEntity parseJson(String json){
            // Always reports an update, whatever json holds, so XUpdate proceeds whenever this
            // parser runs; isForce marks it as a forced update.
            return new UpdateEntity()
                    .setHasUpdate(true)
                    .setForce(isForce)
                    .setVersionCode(versionCode)
                    .setVersionName(versionName)
                    .setUpdateContent(updateContent)
                    .setDownloadUrl(downloadUrl);

        }
    }

}

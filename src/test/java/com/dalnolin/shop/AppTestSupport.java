/*
 * Base class for tests that talk to a local ShopApiServer. Each test calls startServer, which
 * points HttpConfig.BASE_URL at that server so BaseModel rebuilds its Retrofit service. Requests
 * then run synchronously, but callbacks are still posted to the main looper, so tests poll with
 * waitFor. After each test the Rx hooks are reset and the server is stopped.
 */
package com.dalnolin.shop;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dalnolin.shop.base.BaseModel;
import com.dalnolin.shop.base.BaseReq;
import com.dalnolin.shop.bean.UserBean;
import com.dalnolin.shop.utils.HttpUtil.HttpConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import shopserver.ShopApiServer;

/** Runs the app's calls against the API server stand-in on 127.0.0.1, each on the calling thread. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {
    protected static final String APK_URL = "https://download.shop.example/shop.apk";
    protected ShopApiServer server;

    @Before
    public void callOnCallingThread() {
        // Swapping the io scheduler for trampoline makes subscribeOn(Schedulers.io()) run the
        // request at once on the test thread.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void stopServer() {
        // Reset first so that schedulers changed by one test do not leak into the next.
        RxJavaPlugins.reset();
        if (server != null) {
            server.stop();
        }
    }

    protected void startServer(int latestVersionCode, String info, boolean force) throws IOException {
        server = new ShopApiServer(latestVersionCode, info, APK_URL, force);
        HttpConfig.BASE_URL = server.start();
    }

    /** What a sign-in screen does: verify (the SMS code), register, login. */
    protected UserBean signUpAndIn(String mobile, String password) {
        APIFunction api = BaseModel.getApiFunction();
        BaseReq verify = new BaseReq();
        verify.setKey("mobile", mobile);
        api.getVerify(verify.getString()).blockingFirst();
        BaseReq register = new BaseReq();
        register.setKey("mobile", mobile);
        register.setKey("password", password);
        // Register needs the code the server issued for this mobile during verify, so verify must
        // come first.
        register.setKey("code", server.smsCode(mobile));
        api.postRegister(register.getString()).blockingFirst();
        BaseReq login = new BaseReq();
        login.setKey("mobile", mobile);
        login.setKey("password", password);
        return api.postLogin(login.getString()).blockingFirst().getData();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds; tells whether it holds. */
    protected static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            // Idling runs the callbacks posted to the main looper, and the sleep leaves time for
            // work on other threads.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }
}

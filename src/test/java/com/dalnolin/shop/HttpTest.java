/*
 * Exercises the Retrofit service and BaseModel against the local server. It runs a full sign-up,
 * info and logout round, shows how refusals reach the callback, and times the retry policy on a
 * TestScheduler. The first two tests use real HTTP, while the last needs no server.
 */
package com.dalnolin.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dalnolin.shop.base.BaseEntity;
import com.dalnolin.shop.base.BaseModel;
import com.dalnolin.shop.base.BaseReq;
import com.dalnolin.shop.bean.UpdataBean;
import com.dalnolin.shop.bean.UserBean;
import com.dalnolin.shop.model.UpdataModel;
import com.dalnolin.shop.utils.HttpUtil.BaseRetryWhenProcess;
import com.dalnolin.shop.utils.HttpUtil.Callback;
import com.dalnolin.shop.utils.HttpUtil.DataModel;
import com.dalnolin.shop.utils.StringUtil;
import com.dalnolin.shop.utils.UserDataManager;

import org.junit.Test;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

public class HttpTest extends AppTestSupport {

    @Test
    public void signsUpInReadsInfoAndLogsOut() throws Exception {
        startServer(2, "", false);
        UserBean user = signUpAndIn("13800138000", "secret1");
        String auth = user.getData().getAuth();
        // Authed requests are encoded under the login_secret returned at login.
        UserDataManager.getInstance().setTeakey(user.getData().getLogin_secret().getBytes());
        APIFunction api = BaseModel.getApiFunction();
        // An empty request is the JSON {} before encryption.
        String secret = StringUtil.encodeToString(new BaseReq().getString());

        BaseEntity<UserBean> info = api.getInfo(auth, secret).blockingFirst();
        assertEquals(200, info.getCode());
        assertEquals(user.getData().getUuid(), info.getData().getData().getUuid());
        // The info reply carries the user but not login_secret.
        assertNull(info.getData().getData().getLogin_secret());

        assertEquals(200, api.postLogout(auth, secret).blockingFirst().getCode());
        // After logout the same auth token is refused with 401.
        assertEquals(401, api.getInfo(auth, secret).blockingFirst().getCode());
    }

    @Test
    public void serverRefusalsReachOnFailureWithTheirMsg() throws Exception {
        startServer(2, "", false);
        BaseReq badMobile = new BaseReq();
        badMobile.setKey("mobile", "12345");
        // A mobile that fails the server's check is refused with code 400 in the reply body rather
        // than as an HTTP error.
        assertEquals(400, BaseModel.getApiFunction().getVerify(badMobile.getString()).blockingFirst().getCode());

        // The server does not know this auth token, so the version check fails whatever the tea
        // key is.
        UserDataManager.getInstance().setAUTH("unknown");
        UserDataManager.getInstance().setTeakey("0123456789abcdef".getBytes());
        BaseReq req = new BaseReq();
        req.setKey("app_version", "2");
        List<String> failures = new ArrayList<>();
        DataModel.request(new UpdataModel()).params(req, true).execute(new Callback<UpdataBean>() {
            public void onSuccess(String TAG, UpdataBean bean) { failures.add("success"); }
            public void onComplete() { }
            public void onError(String msg, boolean isShowMessage) { failures.add("error " + msg); }
            public void onFailure(String tip, String params) { failures.add(tip + " " + params); }
        });
        assertTrue(waitFor(() -> !failures.isEmpty()));
        // onFailure receives the server msg and the plain JSON params, not the encrypted secret.
        assertEquals("登录已失效 {\"app_version\":\"2\"}", failures.get(0));
    }

    @Test
    public void retriesIoErrorsTenTimesWithGrowingWaitsAndFailsOthersAtOnce() {
        TestScheduler scheduler = new TestScheduler();
        // BaseRetryWhenProcess waits on the computation scheduler, so this TestScheduler controls
        // those waits.
        RxJavaPlugins.setComputationSchedulerHandler(s -> scheduler);
        AtomicInteger tries = new AtomicInteger();
        TestObserver<Object> io = Observable.error(new IOException("down"))
                .doOnSubscribe(d -> tries.incrementAndGet())
                .retryWhen(new BaseRetryWhenProcess()).test();
        // The first retry waits 2 s, so at 1999 ms only the initial try has run and at 2000 ms the
        // second runs.
        scheduler.advanceTimeBy(1999, TimeUnit.MILLISECONDS);
        assertEquals(1, tries.get());
        scheduler.advanceTimeBy(1, TimeUnit.MILLISECONDS);
        assertEquals(2, tries.get());
        // The second wait is 3 s, so the third try comes at 5000 ms.
        scheduler.advanceTimeBy(3000, TimeUnit.MILLISECONDS);
        assertEquals(3, tries.get());
        // waits of 2 s, 3 s ... 11 s: 65 s in all
        scheduler.advanceTimeBy(60000, TimeUnit.MILLISECONDS);
        assertEquals(11, tries.get());
        // After ten retries, making 1 + 10 = 11 tries, it gives up with a message naming 10.
        io.assertError(e -> e.getMessage().contains("10"));

        TestObserver<Object> other = Observable.error(new IllegalStateException())
                .retryWhen(new BaseRetryWhenProcess()).test();
        // Errors other than IOException are not retried and fail at once with this message.
        other.assertError(e -> e.getMessage().contains("非网络异常"));
    }
}

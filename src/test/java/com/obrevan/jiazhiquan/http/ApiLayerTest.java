/*
 * Makes real calls through ApiClient against a local StandInServer started fresh for each test,
 * with MMKV initialized for the session keys. Each call is enqueued with an Owner held in RESUMED
 * and a Recorder that logs RealCallback's events in order. Each test therefore checks which of
 * success, failed or error falls between start and completed. Recorder.await pumps Robolectric's
 * main looper, because results are delivered there.
 */
package com.obrevan.jiazhiquan.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.obrevan.jiazhiquan.http.bean.NoteListBean;
import com.obrevan.jiazhiquan.http.bean.response.OperationResponseBean;
import com.obrevan.jiazhiquan.util.StaticValue;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import standin.StandInServer;

/** The network layer against the stand-in server: RealCallback's mapping and the call's lifecycle. */
@RunWith(RobolectricTestRunner.class)
public class ApiLayerTest {
    private StandInServer server;
    private Owner owner;

    @Before
    public void setUp() {
        // Must run before anything reads MMKV, including RealCallback's session handling.
        MMKV.initialize(RuntimeEnvironment.getApplication());
        server = StandInServer.start();
        // Points the client's base URL at this test's server before any call is built.
        StaticValue.BASE_URL = server.baseUrl();
        owner = new Owner();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void noteDetailArrivesBetweenStartAndCompleted() {
        Recorder<NoteListBean> cb = new Recorder<>();
        ApiClient.create(ApiService.class).getPost("101").enqueue(owner, cb);
        cb.await();
        // The event order shows onSuccess comes after onStart and before onCompleted, with nothing
        // else in between.
        assertEquals("[start, success, completed]", cb.events.toString());
        assertEquals("我的年度复盘", cb.data.getTitle());
        // Both values are the server's seed for note 101.
        assertEquals(2, cb.data.getThumbsupCount());
        // Stays true only if every callback ran on the main looper.
        assertTrue(cb.mainThread);
    }

    @Test
    public void failedAnswerGoesToOnFailed() {
        Recorder<NoteListBean> cb = new Recorder<>();
        // The server knows no note 999 and answers with a failure body, not a transport error.
        ApiClient.create(ApiService.class).getPost("999").enqueue(owner, cb);
        cb.await();
        assertEquals("[start, failed, completed]", cb.events.toString());
        // onFailed receives the BaseResult carrying the server's status and message, not an
        // exception.
        assertEquals(404, cb.failed.getStatusCode());
        assertEquals("内容已删除", cb.failed.getErrorMessage());
    }

    @Test
    public void invalidTokenFailsAndClearsTheSession() {
        // Seeds a stale session so the test can observe RealCallback clearing it.
        MMKV.defaultMMKV().encode("token", "stale");
        MMKV.defaultMMKV().encode("info", "");
        Recorder<OperationResponseBean> cb = new Recorder<>();
        ApiClient.create(ApiService.class).postThumbsup("101", 1).enqueue(owner, cb);
        cb.await();
        assertEquals("[start, failed, completed]", cb.events.toString());
        assertTrue(cb.failed.isTokenInvalid());
        // decodeString returns null only once the key is removed, so this shows the token was
        // deleted rather than emptied.
        assertNull(MMKV.defaultMMKV().decodeString("token"));
    }

    @Test
    public void unreachableServerGoesToOnError() {
        // Stopping the server first makes the connection fail, which RealCallback reports through
        // onError with its network message.
        server.stop();
        Recorder<NoteListBean> cb = new Recorder<>();
        ApiClient.create(ApiService.class).getPost("101").enqueue(owner, cb);
        cb.await();
        assertEquals("[start, error, completed]", cb.events.toString());
        assertEquals("网络异常，请检查网络", cb.error.msg);
    }

    @Test
    public void noResultAfterTheOwnerIsDestroyed() throws InterruptedException {
        Recorder<NoteListBean> cb = new Recorder<>();
        ApiClient.create(ApiService.class).getPost("101").enqueue(owner, cb);
        // Destroying the owner right after enqueue must suppress every later callback, so only
        // start is expected.
        owner.registry.setCurrentState(Lifecycle.State.DESTROYED);
        // The sleep and idle give a late answer time to arrive and be delivered, so its absence in
        // the events is meaningful.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[start]", cb.events.toString());
    }

    /**
     * A minimal LifecycleOwner whose state each test moves by hand.
     */
    static class Owner implements LifecycleOwner {
        final LifecycleRegistry registry = new LifecycleRegistry(this);

        Owner() {
            registry.setCurrentState(Lifecycle.State.RESUMED);
        }

        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }

    /**
     * Records each callback by name instead of acting on it. The fields keep the last payload of
     * each kind for the assertions.
     */
    static class Recorder<T> extends RealCallback<T> {
        final List<String> events = new ArrayList<>();
        T data;
        BaseResult failed;
        ApiException error;
        /**
         * Starts true and is ANDed with each event's thread check.
         */
        boolean mainThread = true;

        Recorder() {
            super(RuntimeEnvironment.getApplication());
        }

        private void note(String e) {
            mainThread &= Looper.myLooper() == Looper.getMainLooper();
            events.add(e);
        }

        @Override
        public void onStart(Call<BaseResult<T>> call) {
            note("start");
        }

        @Override
        public void onCompleted(Call<BaseResult<T>> call) {
            note("completed");
        }

        @Override
        public void onSuccess(T result) {
            data = result;
            note("success");
        }

        @Override
        public void onFailed(BaseResult response) {
            failed = response;
            note("failed");
        }

        @Override
        public void onError(ApiException e) {
            error = e;
            note("error");
        }

        /**
         * Idles the main looper every 10 ms until completed appears or 10 s pass. On timeout it
         * returns without failing, and the event assertion then reports what is missing.
         */
        void await() {
            long end = System.currentTimeMillis() + 10_000;
            while (!events.contains("completed") && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        }
    }
}

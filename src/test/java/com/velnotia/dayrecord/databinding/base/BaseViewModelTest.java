/*
 * Feeds observeGo ready-made Observables and reads the Resource it posts to a MutableLiveData. run
 * polls the main looper until the value is set and no longer LOADING. Three replies are checked.
 * Code 000000 gives SUCCESS with the object. Any other code gives FAIL with the server's code and
 * message. An HttpException gives ERROR that keeps the exception.
 */
package com.velnotia.dayrecord.databinding.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velnotia.dayrecord.databinding.bean.Resource;
import com.velnotia.dayrecord.databinding.bean.ResponModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

/** Every screen reads the server's reply through observeGo: success, a business failure, or an error such as 401. */
@RunWith(RobolectricTestRunner.class)
public class BaseViewModelTest {

    /**
     * JUnit makes a new instance per test, so each test gets its own view model.
     */
    private final BaseViewModel viewModel =
            new BaseViewModel(RuntimeEnvironment.getApplication());

    private static ResponModel<String> reply(String json) {
        // The anonymous TypeToken keeps the String type argument, so Gson parses object as a
        // String.
        return new Gson().fromJson(json, new TypeToken<ResponModel<String>>() {}.getType());
    }

    private Resource<String> run(Observable<? extends ResponModel> call) throws InterruptedException {
        MutableLiveData<Resource<String>> liveData = viewModel.observeGo(call, new MutableLiveData<>());
        // After five seconds the loop gives up and returns whatever is there, possibly null or
        // LOADING, and the assertions then fail.
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end
                && (liveData.getValue() == null || liveData.getValue().state == Resource.LOADING)) {
            // Idling the main looper delivers whatever the view model posted to the main thread.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return liveData.getValue();
    }

    @Test
    public void successCodeGivesTheObject() throws Exception {
        Resource<String> result = run(Observable.just(reply("{\"code\":\"000000\",\"object\":\"token-1\"}")));
        assertEquals(Resource.SUCCESS, result.state);
        assertEquals("token-1", result.data);
    }

    @Test
    public void otherCodeIsAFailureWithTheServerMessage() throws Exception {
        Resource<String> result = run(Observable.just(reply("{\"code\":\"992001\",\"message\":\"密码错误\"}")));
        assertEquals(Resource.FAIL, result.state);
        assertEquals("992001", result.errorCode);
        assertEquals("密码错误", result.errorMsg);
    }

    @Test
    public void expiredTokenIsAnErrorCarryingThe401() throws Exception {
        // Builds a Retrofit response with status 401 and an empty JSON body. HttpException wraps
        // it as Retrofit does for a non-2xx reply.
        Response<Object> unauthorized = Response.error(401,
                ResponseBody.create(MediaType.parse("application/json"), "{}"));
        Resource<String> result = run(Observable.<ResponModel<String>>error(new HttpException(unauthorized)));
        assertEquals(Resource.ERROR, result.state);
        assertEquals(401, ((HttpException) result.error).code());
    }
}

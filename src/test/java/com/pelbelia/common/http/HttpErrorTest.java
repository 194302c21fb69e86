/*
 * Checks that an HTTP error reply from the local API server drives an HttpCallback down its error
 * path. The test expects the response-taking onError first, then the no-argument onError, then
 * onFinish, and never onSuccess. The calls list records each hook in the order it runs. The
 * request completes asynchronously, so the test waits for onFinish before comparing the order.
 */
package com.pelbelia.common.http;

import com.pelbelia.TestUtil;
import com.pelbelia.server.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.lzy.okgo.model.Response;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class HttpErrorTest {

    @Test
    public void httpErrorReachesOnErrorThenOnFinish() {
        // The request below needs the local API server running to get any reply at all.
        ApiServer.ensureStarted(RuntimeEnvironment.getApplication());
        final List<String> calls = new ArrayList<>();
        // the stand-in answers an endpoint it does not know with HTTP 404
        HttpClient.get("noSuchEndpoint", null, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                calls.add("onSuccess");
            }

            @Override
            public void onError(Response<JsonBean> response) {
                calls.add("onError(response)");
                // The expected order assumes the base onError(Response) still runs after this one
                // records its call.
                super.onError(response);
            }

            @Override
            public void onError() {
                calls.add("onError");
            }

            @Override
            public void onFinish() {
                calls.add("onFinish");
            }
        });
        // Waiting on onFinish is enough, because it is expected to be the last hook.
        TestUtil.waitFor(() -> calls.contains("onFinish"));
        assertEquals(Arrays.asList("onError(response)", "onError", "onFinish"), calls);
    }
}

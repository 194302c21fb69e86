/*
 * Hosts a WebView page for the URL passed as userTag[0], with swipe-to-refresh, and relays app
 * events into the page. init inflates the web layout through a ViewStub, wraps the WebView in an
 * X5WebTools helper, loads the URL and registers with EventBus. Download, video and login events
 * are forwarded to the page through webTool. The helper is resumed when the view becomes ready, or
 * when it is resumed while already ready.
 */
package com.pelbelia.main.views;

import android.app.Activity;
import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.tencent.smtt.sdk.WebView;
import com.pelbelia.common.UserManager;
import com.pelbelia.common.event.LoginInvalidEvent;
import com.pelbelia.common.event.LoginSuccessEvent;
import com.pelbelia.jpush.bean.ImUserBean;
import com.pelbelia.main.R;
import com.pelbelia.main.adapter.ImUserAdapter;
import com.pelbelia.main.bean.DkDownloadTaskBean;
import com.pelbelia.main.bean.DownloadDone;
import com.pelbelia.main.web.AbsWebTool;
import com.pelbelia.main.web.X5WebTools;
import com.pelbelia.video.bean.LookVideoBean;

import lib.common.util.StringUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class WebPageView extends LazyLoadView implements View.OnClickListener, ImUserAdapter.ImUserClickListener, SwipeRefreshLayout.OnRefreshListener {
    String url;
    SwipeRefreshLayout refreshLayout;
    /**
     * Created in init. The event handlers and lifecycle methods call it, so they rely on init
     * having run first.
     */
    AbsWebTool webTool;

    /**
     * userTag[0] must be the URL String. It is read in handleArguments.
     */
    public WebPageView(Context context, ViewGroup root, Object... userTag) {
        super(context, root, userTag);
    }

    private void loadUrl() {
        webTool.loadUrl(url);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void init() {
        // The stub must be inflated before the WebView inside it can be found by id.
        ViewStub viewStub = (ViewStub) findViewById(R.id.viewStud);
        viewStub.setLayoutResource(R.layout.web_web_x5);
        viewStub.inflate();
        WebView webView = (WebView) findViewById(R.id.webContent);
        webTool = new X5WebTools((Activity) context, webView, 0);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(this);

        // The page loads here during init, not in onLazyLoad, which is left empty.
        loadUrl();

        EventBus.getDefault().register(this);
    }

    @Override
    protected void handleArguments(Object... userTag) {
        url = (String) userTag[0];
    }

    @Override
    public void setReady(boolean ready) {
        super.setReady(ready);
        // Only the change to ready resumes the web helper; becoming not ready does nothing here.
        if (ready) {
            webTool.onResume();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void downloadStatus(DownloadDone status) {
        // Builds the reply from the event's param string, adding a "data" object that holds the
        // event's status. For example, a param of {"id":3} with status 1 gains data.status 1
        // alongside id 3.
        JSONObject json = StringUtil.parseJson(status.getParam());
        JSONObject data = StringUtil.createObject();
        StringUtil.put(data, "status", status.getStatus());
        StringUtil.put(json, "data", data);

        webTool.callBack(json.toString());
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((WebView) findViewById(R.id.webContent)).destroy();
        // Unregistering removes this subscriber, so no later events are forwarded to the destroyed
        // WebView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onImUnReadChanged(int unReadCount) {

    }

    @Override
    public void onImUserUpdated(ImUserBean bean) {
    }

    @Override
    public void onImUserStatusChanged(ImUserBean bean, int status) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginInvalidEvent(LoginInvalidEvent e) {
        webTool.onLogoutSuccess();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(LoginSuccessEvent e) {

        if (webTool != null)
            webTool.onLoginSuccess(UserManager.getInstance().getUid(), UserManager.getInstance().getToken());
    }

    @Override
    public void onLazyLoad() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadTaskDone(DkDownloadTaskBean status) {
        // The event's data string is passed to the page unchanged.
        webTool.callBack(status.getData());
    }

    @Override
    public void onRefresh() {
        // The spinner is stopped at once, rather than after the reload finishes.
        refreshLayout.setRefreshing(false);
        webTool.reload();
    }

    @Override
    public void onResume() {
        super.onResume();

        // A resume while not ready leaves the web helper alone until setReady(true) resumes it.
        if (isReady()) {
            webTool.onResume();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoDone(LookVideoBean status) {
        webTool.callBack(status.getData());
    }
}

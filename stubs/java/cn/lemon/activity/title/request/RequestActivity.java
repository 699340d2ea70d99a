// Stand-in for cn.lemon.activity.title's RequestActivity (the base of the app's RequestParent*
// screens), which no registry serves. It lays out a title bar (titleLayoutId, holding a Toolbar)
// and a body, and runs the request-then-show lifecycle:
//   onCreate: beforeOnCreate, build title + content (contentLayoutId), the title bar's Toolbar
//   becomes the support action bar (the screens' onCreateOptionsMenu/onPrepareOptionsMenu fill it;
//   they run under a NoActionBar theme; it shows no window title, only the custom title),
//   afterOnCreate, onRequest.
//   With createAfterRequestSuccess() true the content stays hidden behind the loading view
//   (prepareRequestView) until whenRequestSuccess; otherwise it shows at once.
//   whenRequestSuccess shows the content; whenRequestFail shows the fail view (noResponseView) and
//   returns it; its refresh button (refreshBtnId) shows the loading view and calls onRequest again.
// With libResIdsEnable() false, or a hook returning 0, simple views built in code are used instead.
package cn.lemon.activity.title.request;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.lemon.activity.title.style.ITitleStyle;

public abstract class RequestActivity extends AppCompatActivity {

    /** This screen, for the subclasses' listeners and dialogs. */
    protected Activity thisActivity;

    private Toolbar toolbar;
    private TextView customTitleView;
    private CharSequence customTitle;
    private FrameLayout body;
    private View contentView;
    private View requestView;
    private View failView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        thisActivity = this;
        beforeOnCreate();

        LayoutInflater inflater = LayoutInflater.from(this);
        View titleView = createTitleView(inflater);
        body = new FrameLayout(this);
        if (contentLayoutId() != 0) {
            contentView = inflater.inflate(contentLayoutId(), body, false);
            body.addView(contentView);
        }
        ITitleStyle style = titleStyle();
        setContentView(style.arrange(this, titleView, body));
        setSupportActionBar(toolbar);
        // the screen's title is the centred custom title view: the action bar shows no window title
        // (the activity label, e.g. the app name) beside it
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        if (createAfterRequestSuccess()) {
            showOnly(requestView());
        }
        afterOnCreate();
        onRequest();
    }

    private View createTitleView(LayoutInflater inflater) {
        View titleView = null;
        if (libResIdsEnable() && titleLayoutId() != 0) {
            titleView = inflater.inflate(titleLayoutId(), null, false);
            toolbar = findToolbar(titleView);
        }
        if (toolbar == null) {
            toolbar = new Toolbar(this);
            titleView = toolbar;
        }
        customTitleView = new TextView(this);
        customTitleView.setTextSize(18);
        customTitleView.setSingleLine(true);
        if (customTitle != null) {
            customTitleView.setText(customTitle);
        }
        toolbar.addView(customTitleView, new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return titleView;
    }

    private static Toolbar findToolbar(View view) {
        if (view instanceof Toolbar) {
            return (Toolbar) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                Toolbar found = findToolbar(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private View requestView() {
        if (requestView == null) {
            if (libResIdsEnable() && prepareRequestView() != 0) {
                requestView = LayoutInflater.from(this).inflate(prepareRequestView(), body, false);
            } else {
                FrameLayout loading = new FrameLayout(this);
                loading.addView(new ProgressBar(this), new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                requestView = loading;
            }
            requestView.setClickable(true);
            body.addView(requestView);
        }
        return requestView;
    }

    private View failView() {
        if (failView == null) {
            View refresh;
            if (libResIdsEnable() && noResponseView() != 0) {
                failView = LayoutInflater.from(this).inflate(noResponseView(), body, false);
                refresh = refreshBtnId() != 0 ? failView.findViewById(refreshBtnId()) : null;
            } else {
                LinearLayout fail = new LinearLayout(this);
                fail.setOrientation(LinearLayout.VERTICAL);
                fail.setGravity(Gravity.CENTER);
                TextView text = new TextView(this);
                text.setText("加载失败");
                fail.addView(text);
                refresh = new Button(this);
                ((Button) refresh).setText("刷新");
                fail.addView(refresh);
                failView = fail;
            }
            failView.setClickable(true);
            if (refresh != null) {
                refresh.setOnClickListener(v -> {
                    showOnly(requestView());
                    onRequest();
                });
            }
            body.addView(failView);
        }
        return failView;
    }

    /** Shows one of content, loading and fail views in the body and hides the others. */
    private void showOnly(View shown) {
        for (int i = 0; i < body.getChildCount(); i++) {
            View child = body.getChildAt(i);
            child.setVisibility(child == shown ? View.VISIBLE : View.GONE);
        }
    }

    /** The request succeeded: the content shows. */
    protected void whenRequestSuccess() {
        showOnly(contentView);
    }

    /** The request failed: the fail view shows; it is returned so the caller can fill it. */
    protected View whenRequestFail() {
        View fail = failView();
        showOnly(fail);
        return fail;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public void setCustomTitle(String title) {
        customTitle = title;
        if (customTitleView != null) {
            customTitleView.setText(title);
        }
    }

    public View getContentView() {
        return contentView;
    }

    protected ITitleStyle titleStyle() {
        return new ITitleStyle() {
            @Override
            public ViewGroup arrange(Context context, View titleView, View bodyView) {
                LinearLayout root = new LinearLayout(context);
                root.setOrientation(LinearLayout.VERTICAL);
                root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                root.addView(bodyView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
                return root;
            }
        };
    }

    protected abstract int contentLayoutId();

    protected abstract void beforeOnCreate();

    protected abstract void afterOnCreate();

    protected abstract void onRequest();

    /** true: the content shows only once whenRequestSuccess is called. */
    protected boolean createAfterRequestSuccess() {
        return false;
    }

    /** Whether the layout ids below (title, loading, fail, refresh button) are used. */
    protected boolean libResIdsEnable() {
        return false;
    }

    protected int titleLayoutId() {
        return 0;
    }

    protected int prepareRequestView() {
        return 0;
    }

    protected int noResponseView() {
        return 0;
    }

    protected int refreshBtnId() {
        return 0;
    }

    /** Hides the soft keyboard of the focused view. */
    public void hideInput() {
        View focus = getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}

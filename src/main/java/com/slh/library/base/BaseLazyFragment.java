/*
 * Drives subclass hooks from the fragment lifecycle. onAttach keeps the context, onCreate
 * registers with the default EventBus when the subclass asks for it, and onCreateView inflates the
 * layout. onViewCreated then runs initData followed by initListener. onResume and onHiddenChanged
 * both lead to one guarded dispatch, so onFragmentFirstVisible runs once per instance, whether the
 * fragment is first seen by resuming or by being shown. onDestroy unregisters from the bus.
 */
package com.slh.library.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.slh.library.event.EventCenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base fragment: inflates {@link #getContentViewLayoutId()}, runs {@link #initData()} and
 * {@link #initListener()} once the view exists, calls {@link #onFragmentFirstVisible()} the first
 * time the fragment is seen, and passes {@link EventCenter} events on when
 * {@link #isRegisterEventBus()} is true.
 */
public abstract class BaseLazyFragment extends Fragment {

    protected Context context;
    /**
     * This flag is cleared only by the first dispatch and never reset. A view that is destroyed
     * and rebuilt therefore re-runs initData and initListener, but not onFragmentFirstVisible.
     */
    private boolean firstVisible = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws on a second registration, so the guard keeps onCreate safe if the
        // fragment is already registered. isRegisterEventBus is called before any view exists.
        if (isRegisterEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getContentViewLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData runs before initListener, and both run on every view creation.
        initData();
        initListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fragment hidden through show/hide still resumes, so a hidden one is skipped here.
        // onHiddenChanged covers the moment it is later shown.
        if (!isHidden()) {
            dispatchFirstVisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing a fragment that is not yet resumed leaves the first-visible dispatch to
        // onResume.
        if (!hidden && isResumed()) {
            dispatchFirstVisible();
        }
    }

    @Override
    public void onDestroy() {
        // The fragment unregisters whenever it is registered, regardless of what
        // isRegisterEventBus now returns.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    private void dispatchFirstVisible() {
        if (firstVisible) {
            firstVisible = false;
            onFragmentFirstVisible();
        }
    }

    /**
     * Receives the events posted on the default EventBus (only while registered).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusReceive(EventCenter eventCenter) {
        if (eventCenter != null) {
            onReceiverEvent(eventCenter);
        }
    }

    /**
     * Shows the host activity's loading dialog.
     */
    public void showLoading(Context context) {
        // When the fragment is detached, getActivity() is null and the instanceof test fails, so
        // the call does nothing. It also does nothing under a host that is not a BaseActivity.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoading(context);
        }
    }

    /**
     * Hides the host activity's loading dialog.
     */
    public void dissLoading() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dissLoading();
        }
    }

    public abstract int getContentViewLayoutId();

    protected abstract void onReceiverEvent(EventCenter eventCenter);

    public abstract boolean isRegisterEventBus();

    protected abstract void initListener();

    protected abstract void initData();

    public abstract View getLoadingTargeView();

    protected abstract void onFragmentFirstVisible();
}

/*
 * setup must be called before any addTab. It stores the fragment manager and container that addTab
 * and tab changes use, and installs this class as the TabHost's change listener. addTab records
 * the fragment class and arguments for each tag, reusing a fragment the manager already holds
 * under that tag. onTabChanged then detaches the previous tab's fragment and adds or attaches the
 * new one in one transaction, before forwarding to the caller's listener.
 */
package com.zalrerix.zsj.feige.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TabHost;
import android.widget.TabWidget;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.HashMap;

/**
 * A TabHost whose tabs are fragments: switching tabs detaches the old tab's fragment and adds (or
 * re-attaches) the new one in the container given to setup.
 */
public class FragmentTabHost extends TabHost implements TabHost.OnTabChangeListener {

    private static class TabInfo {
        Class<? extends Fragment> clss;
        Bundle args;
        Fragment fragment;
    }

    /**
     * Keyed by tab tag, which is also the fragment's tag in the manager.
     */
    private final HashMap<String, TabInfo> tabs = new HashMap<>();
    private Context context;
    private FragmentManager fragmentManager;
    private int containerId;
    private OnTabChangeListener onTabChangeListener;
    private TabInfo lastTab;

    public FragmentTabHost(Context context) {
        super(context);
    }

    public FragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(Context context, FragmentManager manager, int containerId) {
        super.setup();
        this.context = context;
        this.fragmentManager = manager;
        this.containerId = containerId;
        // Goes through super because this class overrides setOnTabChangedListener to store the
        // caller's listener instead.
        super.setOnTabChangedListener(this);
    }

    /** The tab strip is this host's own android.R.id.tabs child, also before it is attached. */
    @Override
    public TabWidget getTabWidget() {
        return findViewById(android.R.id.tabs);
    }

    @Override
    public void setOnTabChangedListener(OnTabChangeListener l) {
        onTabChangeListener = l;
    }

    public void addTab(TabSpec tabSpec, Class<? extends Fragment> clss, Bundle args) {
        // The real content is the fragment; TabHost still wants a view per tab.
        tabSpec.setContent(new TabContentFactory() {
            @Override
            public View createTabContent(String tag) {
                // An empty view with zero minimum size, since the fragment supplies the visible
                // content.
                View v = new View(context);
                v.setMinimumWidth(0);
                v.setMinimumHeight(0);
                return v;
            }
        });
        TabInfo info = new TabInfo();
        info.clss = clss;
        info.args = args;
        // A fragment the manager already holds under this tag, for example after recreation, is
        // reused instead of creating a second copy.
        info.fragment = fragmentManager.findFragmentByTag(tabSpec.getTag());
        tabs.put(tabSpec.getTag(), info);
        addTab(tabSpec);
    }

    @Override
    public void onTabChanged(String tabId) {
        TabInfo newTab = tabs.get(tabId);
        // Reselecting the current tab starts no transaction; an unknown tag skips the fragment
        // work but still reaches the listener.
        if (newTab != null && newTab != lastTab) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            if (lastTab != null && lastTab.fragment != null) {
                ft.detach(lastTab.fragment);
            }
            if (newTab.fragment == null) {
                // Created by class name through the manager's FragmentFactory, so a custom factory
                // also applies here.
                newTab.fragment = fragmentManager.getFragmentFactory().instantiate(context.getClassLoader(), newTab.clss.getName());
                newTab.fragment.setArguments(newTab.args);
                ft.add(containerId, newTab.fragment, tabId);
            } else {
                ft.attach(newTab.fragment);
            }
            lastTab = newTab;
            // commitAllowingStateLoss lets a switch after onSaveInstanceState go through instead
            // of throwing, at the cost of losing that change if state is later restored.
            ft.commitAllowingStateLoss();
        }
        if (onTabChangeListener != null) {
            onTabChangeListener.onTabChanged(tabId);
        }
    }
}

/*
 * Broadcasts a selected tab index to registered listeners through one shared instance that is
 * created on first use. Listeners are added and removed explicitly, and change calls them in the
 * order they were registered.
 */
package com.zenrilin.android.house.base.util;

import java.util.ArrayList;
import java.util.List;

public class TabChangeListener {

    private static TabChangeListener mInstance;
    private List<onTabChListener> list=new ArrayList<>();

    private TabChangeListener(){
    }

    public static TabChangeListener getInstance(){
        if (mInstance==null){
            mInstance=new TabChangeListener();
        }
        return mInstance;
    }

    /**
     * Null listeners are dropped; a listener added twice is stored twice and is notified twice.
     */
    public void addListener(onTabChListener listener){
        if (listener!=null){
            list.add(listener);
        }
    }

    /**
     * Null input is ignored, and each call removes at most one stored copy of the listener.
     */
    public void removeListener(onTabChListener listener){
        if (listener==null) return;
        if (list.contains(listener)){
            list.remove(listener);
        }
    }

    public void change(int tab){
        int size=list.size();
        for (int i=0;i<size;i++){
            list.get(i).onChange(tab);
        }

    }

    public interface onTabChListener{
        void onChange(int tab);
    }

}

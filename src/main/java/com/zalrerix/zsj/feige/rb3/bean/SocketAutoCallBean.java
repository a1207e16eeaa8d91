package com.zalrerix.zsj.feige.rb3.bean;

import java.util.Map;

/** Auto-call message from the websocket (taskId, callStatus ...). */
public class SocketAutoCallBean {
    private Map<String, Object> map;

    public Map<String, Object> getMap() {
        return map;
    }

    public void setMap(Map<String, Object> map) {
        this.map = map;
    }
}

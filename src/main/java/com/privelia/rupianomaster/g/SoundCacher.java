package com.privelia.rupianomaster.g;

import java.util.LinkedList;

/**
 * 声音缓存
 */
public class SoundCacher {
    /**
     * The oldest key is at the head, where poll takes from.
     */
    private LinkedList<String> linkedList = new LinkedList<String>();//双向列表，能够实现栈和队列
    InstrumentsSoundManager instrumentsSoundManager;

    public SoundCacher(InstrumentsSoundManager instrumentsSoundManager) {
        this.instrumentsSoundManager = instrumentsSoundManager;
    }

    public void clear() {
        linkedList.clear();//移除全部数据
    }

    public void remove(String key) {
        // Evicts the oldest key, which is not necessarily the given one. This happens only when
        // the given key is present and at least two are queued. The manager then drops one
        // reference to the evicted key.
        if (linkedList.contains(key) && linkedList.size() >= 2) {
            String remove = linkedList.poll();//poll() 获取并移除此列表的头（第一个元素）
            instrumentsSoundManager.remove(remove);
        }
    }

    public void add(String key) {//填充元素
        // Re-adding a queued key moves it to the tail.
        if (linkedList.contains(key)) {
            linkedList.remove(key);
            linkedList.add(key);
        }
        // With fewer than two queued and the key already counted, the key's count is raised
        // instead of queuing it. Otherwise a key not yet queued is appended to the tail.
        if (linkedList.size() < 2 && instrumentsSoundManager.refCount.containsKey(key)) {//containsKey：映射包含指定键时返回 true
            int i = instrumentsSoundManager.refCount.get(key);
            instrumentsSoundManager.refCount.put(key, ++i);
        } else if (!linkedList.contains(key)) {
            linkedList.offer(key);
        }
    }

    @Override
    public String toString() {
        return linkedList.toString();
    }
}

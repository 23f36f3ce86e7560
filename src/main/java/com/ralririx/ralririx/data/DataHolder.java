/*
 * Keeps process-wide shared state behind a lazily created singleton: a generic key-to-object
 * store, download beans keyed by tag id, per-word SearchPoint records, download tasks keyed by
 * task id, and the current search word. The getters hand out the live maps rather than copies, so
 * any change a caller makes through them is seen by every other user of the instance.
 */
package com.ralririx.ralririx.data;

import com.ralririx.ralririx.data.bean.DownVideoBean;
import com.ralririx.ralririx.dservice.mservice.DownloadTask;

import java.util.HashMap;
import java.util.Map;

public class DataHolder {
    private static DataHolder instance = null;
    /**
     * Generic store behind save, retrieve and remove; a key saved with a null value reads back the
     * same as a key that was never saved.
     */
    private Map<String,Object> data = new HashMap<>();
    Map<Long, DownVideoBean> downVideoMap = new HashMap<>();
    Map<String, SearchPoint> searchPointMap = new HashMap<>();
    private String searchWord="";
    //K=>任务id,V=>下载对象.
    Map<String, DownloadTask> taskDownMap = new HashMap<>();

    private DataHolder() {
    }
    /**
     * Creation happens under the class lock, so two threads making the first call at once still
     * end up with one shared instance.
     */
    public static synchronized DataHolder getInstance() {
        if (null == instance) {
            instance = new DataHolder();
        }
        return instance ;
    }

    /**
     * The long is boxed to a Long, so it matches the keys that addDownMap stores from downTagId;
     * removing a key that is not present does nothing.
     */
    public void removeMap( long position){
        downVideoMap.remove(position);
    }

    public void addDownMap(DownVideoBean downVideoBean){
        // A bean whose tag id is already present replaces the earlier bean.
        downVideoMap.put(downVideoBean.downTagId,downVideoBean);
    }

    public void removeSearchPointMap(String word){
        searchPointMap.remove(word);
    }

    public Map<Long, DownVideoBean> getDownVideoBeanMap(){
        return downVideoMap;
    }
    public Map<String, SearchPoint> getSearchPointMap(){
        return searchPointMap;
    }

    /**
     * Get-or-create: the first call for a word builds a SearchPoint, names it and registers it.
     * Later calls return that same object, so counters that callers change on it add up across
     * callers.
     */
    public SearchPoint getSearchPoint(String word){
        SearchPoint sp = searchPointMap.get(word);
        if(sp==null){
            sp = new SearchPoint();
            sp.setWord(word);
            searchPointMap.put(word,sp);
        }

        return sp;
    }

    //添加task下载
    public void addTaskDownMap(String taskId){
        // Always stores a fresh task, replacing any task already held under the same id;
        // getTaskDownSize counts these entries.
        taskDownMap.put(taskId, new DownloadTask());
    }

    //移除task下载
    public void removeTaskDownMap(String taskId){
        taskDownMap.remove(taskId);
    }

    public Map<String, DownloadTask> getTaskDownMap(){
        return taskDownMap;
    }

    public int getTaskDownSize(){
        return taskDownMap.size();
    }

    public void setSearchWord(String word){
        searchWord = word;
    }

    public String getSearchWord(){
        return searchWord;
    }

    public void save(String key, Object object) {
        data.put(key, object);
    }

    public void putSearchPoint(SearchPoint object) {
        // Keyed by the point's own word, so it replaces any point for that word, including one
        // created earlier by getSearchPoint.
        searchPointMap.put(object.getWord(),object);
    }

    public void remove(String key) {
        data.remove(key);
    }

    public Object retrieve(String key) {
        return data.get(key) == null? null:data.get(key);
    }
}

/*
 * Base class for one ad network's implementation of one ad type: it keeps a load-state code, sends
 * network callbacks to listeners keyed by placement id, reports events, and runs a load-timeout
 * timer and an expiry timer on the main thread. Callers register listeners with setAdEventListener
 * and call init, then preLoad. preLoad records the waiting placement and starts the subclass's
 * onLoad unless a load is already running. The subclass answers with onAdLoadFinishEvent or
 * onAdErrorEvent, which notify only the waiting placements and then empty that list.
 * attachToScreen shows a loaded ad, and the later show, video, click and close callbacks go to the
 * listener of the placement last passed to attachToScreen.
 */
package com.dralelix.ads.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dralelix.ads.extra.AdsExtraConfig;
import com.dralelix.ads.network.ReportManager;
import com.dralelix.analytics.AnalyticsManager;
import com.dralelix.database.dao.MediationEvent;
import com.dralelix.debug.Console;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 抽象类用来实现具体的广告
 * 里面需要添加一些默认的功能
 */
public abstract class AbsBaseAdRealize {

    /**
     * State codes held in mLoadingState; the private onState* methods and the two timer runnables
     * are what move an instance between them.
     */
    public final static int AD_LOADSTATE_NONE = 0X0001;
    public final static int AD_LOADSTATE_LOADING = 0X0002;
    public final static int AD_LOADSTATE_ERROR = 0X0003;
    public final static int AD_LOADSTATE_LOADED = 0X0004;
    public final static int AD_LOADSTATE_READYCLOSE = 0X0005;
    public final static int AD_LOADSTATE_SHOW = 0X0006;
    public final static int AD_LOADSTATE_CLOSED = 0X0007;

    /**
     * Event names; the private ones go only to ReportManager.report, while toShow is public and
     * also sent to analytics by attachToScreen.
     */
    public final static String AD_EVENT_TOSHOW ="toShow";
    private final static String AD_EVENT_LOAD ="loaded";
    private final static String AD_EVENT_SHOW ="show";
    private final static String AD_EVENT_CLICK ="click";
    private final static String AD_EVENT_CLICK_TWO ="click2";
    private final static String AD_EVENT_CLOSE ="closed";
    private final static String AD_EVENT_FAIL ="load_fail";

    /**
     * Passed unchanged from preLoad to the subclass's onLoad.
     */
    public final static int LOAD_MODE_DEFAULT = 0x0000;
    public final static int LOAD_MODE_NATIVE_INFO = 0x0001;

    protected String mPlatformType ;

    protected String mAdType;
    /***
     * 广告ID
     */
    protected String mCurrentAdID = "";
    protected Context mContext;
    protected int mLoadingState = AD_LOADSTATE_NONE;
    /***
     * 广告事件兼容层
     * 需要监听广告及回调建立关系表
     */
    protected Map<String,InsideAdEventListener> mEventListeners;
    /**
     * Set by used() and reset to false by each preLoad that actually starts a new load.
     */
    public boolean hasUsed; // 本实例是否用过
    private int loadMode;//加载模式
    /**
     * Set by timeOutRun and cleared when a new load starts; while it is set, the finish and error
     * callbacks skip notifying listeners.
     */
    private boolean timeOut;//超时标志位
    private long loadTimeOut;
    private long expriedTime;
    private boolean expried;
    /**
     * Static, so every instance shares the main-looper handler, and both timer runnables always
     * run on the main thread.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());


    /***
     * 当前点击的Hippo广告id
     */
    private String currentClickedHippoAdId;

    /***
     * 当前请求的等待
     */
    private List<String> currentLoadHippoPlacementIds;
    /***
     * 当前请求的id
     */
    private String currentShowHippoPlacementId;

    /**
     * Set by a show and cleared by the first click after it, so "click" is reported once per show
     * while "click2" is reported on every click.
     */
    private boolean isShowed =false;

    public AbsBaseAdRealize(String adType,String platformType){
        this.mAdType = adType;
        this.mPlatformType = platformType;
        // Config timeout is in seconds; for example 10 gives 10000 ms, and zero or less means
        // preLoad posts no timeout.
        loadTimeOut = AdsExtraConfig.getInstance().timeout * 1000L;
        // Config expiry is in minutes; for example 30 gives 1800000 ms, and zero means no expiry
        // timer is posted after a load.
        expriedTime = AdsExtraConfig.getInstance().expired * 60L * 1000L;
    }

    /***
     * 标记为已使用，并取消过期计时
     */
    public void used(){
        hasUsed = true;
        // Removing the runnable stops listeners from later being told that an ad already in use
        // has expired.
        mainHandler.removeCallbacks(expriedRun);
    }

    public int getAdLoadstate(){
        return mLoadingState;
    }
    /***
     * 按广告位id设置回调
     * @param listener 广告回调
     */
    public void setAdEventListener(String pid,InsideAdEventListener listener){

        // The map is created on first registration. A second listener for the same pid replaces
        // the first, and a ConcurrentHashMap rejects a null pid or listener with a
        // NullPointerException.
        if(mEventListeners == null){
            mEventListeners = new ConcurrentHashMap<>(5);
        }
        mEventListeners.put(pid,listener);
    }

    /***
     * 初始化广告参数
     * @param context 上下文对象
     * @param id 广告id
     */
    public void init(Context context,String id) {
        // Resetting to NONE means the next preLoad starts a fresh load even if an earlier one was
        // still in progress.
        this.mLoadingState = AD_LOADSTATE_NONE;
        mContext = context;
        mCurrentAdID = id;
    }

    /**
     * 预加载广告
     * loadMode 原生加载模式，返回素材生成相应视图
     */
    public final void preLoad(String hippoPlacementId,String id, int loadMode){
        // The waiting list is created only here, and the finish, error and timeout paths read it,
        // so preLoad must run before any of them. The same id can be added twice.
        if(currentLoadHippoPlacementIds ==null){
            currentLoadHippoPlacementIds = new ArrayList<>(5);
        }
        // The id is added before the in-progress check, so a placement that asks during a running
        // load is still notified when that load ends.
        currentLoadHippoPlacementIds.add(hippoPlacementId);
        //如果加载没完成，则直接返回
        if(getAdLoadstate()==AD_LOADSTATE_LOADING&&!timeOut){
            AnalyticsManager.sendCustomEvent(AnalyticsManager.DEBUG_EVENT, "AbsBaseAdRealize", "Loading", "id = [" + id + "]");
            return ;
        }
        onStateLoading();
        this.mCurrentAdID = id;
        this.loadMode = loadMode;
        AnalyticsManager.sendCustomEvent(AnalyticsManager.DEBUG_EVENT, "AbsBaseAdRealize", "preLoad", "id = [" + id + "]");
        hasUsed =false;
        timeOut =false;
        //是否开启超时加载机制
        if(loadTimeOut>0) {
            // The timeout is posted before onLoad, so a subclass that finishes synchronously
            // inside onLoad still cancels it through removeCallbacks.
            mainHandler.postDelayed(timeOutRun, loadTimeOut);
        }
        onLoad(id, loadMode);
        //重新计数，重新预加载广告，判断是否过期
        mainHandler.removeCallbacks(expriedRun);
    }
    /**
     * 获取当前的广告id
     * @return 广告id
     */
    public final String getAdID(){
        return mCurrentAdID;
    }

    /***
     * 激活显示广告
     * @param activity 展示广告的activity
     */
    public void attachToScreen(String hippoPlacementId,Context activity){
        // The placement is recorded even if the ad is not loaded, and the later show, video, click
        // and close callbacks look up their listener by it. Only the LOADED state actually shows
        // anything.
        AnalyticsManager.sendCustomEvent(AnalyticsManager.COMMON_EVENT, AD_EVENT_TOSHOW,getAdShowType(),"hippoPlacementId="+hippoPlacementId);
        currentShowHippoPlacementId =hippoPlacementId;
        if(mLoadingState==AD_LOADSTATE_LOADED){
            currentClickedHippoAdId = hippoPlacementId;
            Console.console(1026,mPlatformType);
            onAttachToScreen(activity);
        }
    }


    /***
     * 关闭广告，切换到准备关闭状态，如果有需要清空的数据需要重写
     */
    public void detachAd(){
        // Only the state changes here; subclasses that hold ad data must override this to release
        // it.
        onStateReadyClose();
    }

    /**
     * 当前的广告加载状态
     * @return 当前加载状态
     */
    public final int isLoad(){
        // Returns the state code rather than a boolean; compare it with the AD_LOADSTATE_* values.
        return mLoadingState;
    }

    /***
     * 获取当前广告显示类型
     * @return 广告类型
     */
    public String getAdShowType(){
        return mAdType;
    }
    /***
     * 状态切换到视频加载完毕
     */
    private void onStateLoadComplete(){
        mLoadingState = AD_LOADSTATE_LOADED;
    }
    /***
     * 切换到加载状态
     */
    private void onStateLoading(){
        mLoadingState = AD_LOADSTATE_LOADING;
    }
    /***
     * 切换到广告错误状态
     */
    private void onStateError(){
        mLoadingState = AD_LOADSTATE_ERROR;
    }
    /***
     * 广告准备关闭
     */
    private void onStateReadyClose(){
        mLoadingState = AD_LOADSTATE_READYCLOSE;
    }
    /***
     * 广告 准备显示
     */
    private  void onStateToShow(){
        mLoadingState = AD_LOADSTATE_SHOW;
    }
    /**
     * 广告即将关闭
     */
    private void onStateToClosed(){
        mLoadingState = AD_LOADSTATE_CLOSED;
    }
    /**
     * 预加载广告
     * @param id 广告id
     */
    public abstract void onLoad(String id,int loadMode);
    /***
     * 通知激活广告
     */
    public abstract void onAttachToScreen(Context ac);
    /***
     * 广告数据正常加载完毕
     * @param data 广告内容
     */
    public final void onAdLoadFinishEvent(Object data){
        Console.console(1000,"Type:"+getAdShowType() + ",广告平台：" +mPlatformType+ "加载完成");
        Console.logI(Console.TAG,"Type:"+getAdShowType() + ",广告平台：" +mPlatformType+ "加载完成");
        // The state is set to LOADED before notifyToData, so the subclass already sees the ad as
        // loaded while it handles the data.
        onStateLoadComplete();
        if (mLoadingState <= AD_LOADSTATE_LOADED) {
            //交给子类
            notifyToData(data);
        }
        // After a timeout, the listeners have already been sent the timeout error and the list is
        // empty. The state stays LOADED, though, so a later attachToScreen can still show this ad,
        // and no expiry timer is posted.
        if(timeOut){
            return;
        }
        mainHandler.removeCallbacks(timeOutRun);
        if(mEventListeners!=null){
            for (Map.Entry<String,InsideAdEventListener> entry:mEventListeners.entrySet()){
                // Listeners whose placement is not waiting on this load are skipped.
                if(currentLoadHippoPlacementIds.contains(entry.getKey())) {
                    entry.getValue().onLoad(this.getAdShowType(), this.getAdID());
                }
            }
        }
        // Only the most recent waiting placement is reported. For example, with [A, B] waiting,
        // both A's and B's listeners get onLoad, but a single "loaded" report is sent, and only
        // for B.
        String loadHippoAdId = currentLoadHippoPlacementIds.size() > 0 ? currentLoadHippoPlacementIds.get(currentLoadHippoPlacementIds.size() - 1) : "";
        if(!"".equals(loadHippoAdId)) {
            Console.logI(Console.TAG,"上报数据loaded----loadHippoAdId"+loadHippoAdId);
            ReportManager.report(1, mPlatformType, getAdShowType(), getAdID(), loadHippoAdId, AD_EVENT_LOAD, "");
        }
        currentLoadHippoPlacementIds.clear();
        //加载完成后，过期时间到后本广告需要重新预加载
        if (expriedTime > 0) {
            // The expiry countdown starts when loading completes and is cancelled by used() or the
            // next preLoad.
            mainHandler.postDelayed(expriedRun, expriedTime);
        }
    }
    /***
     * 视频开始播放
     * @param data 广告物料id
     */
    public final void onVideoPlayStart(String data){
        Console.console(1000,"Type:"+getAdShowType() + ",广告平台：" +mPlatformType+ "开始播放");
        //视频开始播放，这代表这广告显示
        if(mEventListeners!=null){
            // Looked up by the placement from attachToScreen, so attachToScreen must have run
            // before the network fires this callback.
            InsideAdEventListener listener =  mEventListeners.get(currentShowHippoPlacementId);
            if(listener!=null){
                listener.onVideoPlayStart(data);
                AnalyticsManager.sendCustomEvent(AnalyticsManager.COMMON_EVENT, "Showed", getAdShowType(), "hippoPlacementId=" + currentShowHippoPlacementId);
            }else{
                AnalyticsManager.sendCustomEvent(AnalyticsManager.ERROR_EVENT, "AbsBaseAdRealize", "onVideoPlayStart", "Listener is Null");
            }
        }
    }
    /***
     * 视频结束播放
     * @param data || 物料的id
     */
    public final void onVideoPlayEnd(String data){
        // The end of the video is the point at which the reward is granted and the RewardVideo
        // analytics event is sent.
        Console.console(1000,"Type:"+getAdShowType() + ",广告平台：" +mPlatformType+ "发放奖励");
        if(mEventListeners!=null){
            InsideAdEventListener listener =  mEventListeners.get(currentShowHippoPlacementId);
            if(listener!=null){
                listener.onVideoPlayEnd(data);
                AnalyticsManager.sendCustomEvent(AnalyticsManager.COMMON_EVENT, "RewardVideo", getAdShowType(), "hippoPlacementId=" + currentShowHippoPlacementId);
            }else{
                AnalyticsManager.sendCustomEvent(AnalyticsManager.ERROR_EVENT, "AbsBaseAdRealize", "onVideoPlayEnd", "Listener is Null");
            }

        }
    }
    /***
     * 广告加载错误，包括缓存错误
     * @param errorCode 错误码
     * @param message 错误信息
     */
    public final void onAdErrorEvent(int errorCode, String message){
        Console.console(1000,"Type:"+getAdShowType() +",广告平台：" +mPlatformType+ "当前ad请求失败"+errorCode+"msg:"+message);
        //先切换到错误状态
        onStateError();
        if(timeOut){
            return;
        }
        mainHandler.removeCallbacks(timeOutRun);
        if(mEventListeners!=null){
            for (Map.Entry<String,InsideAdEventListener> entry:mEventListeners.entrySet()){
                if(currentLoadHippoPlacementIds.contains(entry.getKey())) {
                    entry.getValue().onError(errorCode, message, this.getAdShowType(), getAdID());
                }
            }
        }
        // The waiting list is emptied, so the next preLoad collects its placements from scratch.
        currentLoadHippoPlacementIds.clear();
    }
    /***
     * 广告展示
     * @param data 物料id
     */
    public final void onAdShowedEvent(String data){
        Console.console(1000,"Type:"+getAdShowType() + ",广告平台：" +mPlatformType+ "显示广告"+data);
        onStateToShow();
        if(mEventListeners!=null){
            InsideAdEventListener listener =  mEventListeners.get(currentShowHippoPlacementId);
            if(listener!=null){
                listener.onShow(getAdShowType(), mCurrentAdID);
                AnalyticsManager.sendCustomEvent(AnalyticsManager.COMMON_EVENT, "Showed", getAdShowType(), "hippoPlacementId=" + currentShowHippoPlacementId);
            }else{
                AnalyticsManager.sendCustomEvent(AnalyticsManager.ERROR_EVENT, "AbsBaseAdRealize", "onShow", "Listener is Null");
            }
        }
        // Arms the one-time "click" report for the next click.
        if (!isShowed) {
            isShowed = true;
        }
        // Close and click reports use this instance's placement of its last show. A banner, which
        // fires no show event, sets it in attachToScreen.
        currentClickedHippoAdId = currentShowHippoPlacementId;
        Console.logI(Console.TAG,"上报数据show----hippoAdId"+ currentShowHippoPlacementId);
        // The report passes the network's material id in data, not getAdID().
        ReportManager.report(1, mPlatformType, getAdShowType(), data, currentShowHippoPlacementId, AD_EVENT_SHOW, ReportManager.HIPPO_ADSCENE);
        AnalyticsManager.adShow(getAdShowType(),mPlatformType,data);

    }
    /***
     * 广告关闭了
     * @param data 广告物料的id
     */
    public final void onAdClosedEvent(String data){
        Console.console(1000,"Type:"+getAdShowType() + ",广告平台：" +mPlatformType+ "关闭广告"+data);
        onStateToClosed();
        InsideAdEventListener currentEventListener = null;
        if(mEventListeners!=null){
            InsideAdEventListener listener =  mEventListeners.get(currentShowHippoPlacementId);
            if(listener!=null){
                currentEventListener = listener;
                listener.onHide(getAdShowType(),mCurrentAdID);
                AnalyticsManager.sendCustomEvent(AnalyticsManager.COMMON_EVENT, "ClosedAd", getAdShowType(), "hippoPlacementId=" + currentShowHippoPlacementId);
            }else{
                AnalyticsManager.sendCustomEvent(AnalyticsManager.ERROR_EVENT, "AbsBaseAdRealize", "onHide", "Listener is Null");
            }

            // A shown ad cannot serve other placements, so every other registered listener is told
            // it expired, including ones that never waited on this load. The match is by object
            // identity, so a listener registered under two pids gets onHide once and no expiry
            // notice.
            for (InsideAdEventListener eventListener:mEventListeners.values()){
                if(eventListener!=currentEventListener) {
                    eventListener.onExpried(this.getAdShowType(), getAdID(), "Ad has showed in other place");
                }
            }
        }
        // The close report uses the placement recorded at show or attach time.
        Console.logI(Console.TAG,"上报数据closed----hippoAdId"+ currentClickedHippoAdId);
        ReportManager.report(1, mPlatformType, getAdShowType(), data, currentClickedHippoAdId, AD_EVENT_CLOSE, "");
        AnalyticsManager.sendCustomEvent(AnalyticsManager.COMMON_EVENT, AD_EVENT_CLOSE,this.getAdShowType(),mPlatformType);

    }

    /***
     * 广告点击事件
     * @param data 广告物料的id
     */
    public void onAdClickedEvent(String data){
        Console.console(1000,"Type:"+getAdShowType() + ",广告平台：" +mPlatformType+ "点击广告"+data);
        if(mEventListeners!=null){
            InsideAdEventListener listener =  mEventListeners.get(currentShowHippoPlacementId);
            if(listener!=null){
                listener.onClick(getAdShowType(),mCurrentAdID);
            }else{
                AnalyticsManager.sendCustomEvent(AnalyticsManager.ERROR_EVENT, "AbsBaseAdRealize", "onClick", "Listener is Null");
            }
        }
        // For example, show then click then click gives one "click" report and two "click2"
        // reports, and another show re-arms "click".
        if (isShowed) {
            isShowed = false;
            Console.logI(Console.TAG,"上报数据click----hippoAdId"+ currentClickedHippoAdId);
            ReportManager.report(1, mPlatformType, getAdShowType(), data, currentClickedHippoAdId, AD_EVENT_CLICK, ReportManager.HIPPO_ADSCENE);
        }
        Console.logI(Console.TAG,"上报数据click2----hippoAdId"+ currentClickedHippoAdId);
        ReportManager.report(1, mPlatformType, getAdShowType(), data, currentClickedHippoAdId, AD_EVENT_CLICK_TWO, ReportManager.HIPPO_ADSCENE);
        AnalyticsManager.adClick(mAdType,mPlatformType,data);
    }
    /**
     * 创建广告事件
     * @param id 广告id
     * @param event 事件类型
     * @return 广告事件
     */
    private MediationEvent createMediationEvent(String id,String event){
        // Builds an event record for this platform and ad type, with the current epoch
        // milliseconds stored as a decimal string.
        MediationEvent mediationEvent = new MediationEvent();
        mediationEvent.setPlatform(mPlatformType);
        mediationEvent.setAdtype(mAdType);
        mediationEvent.setAdid(id);
        mediationEvent.setType(event);
        mediationEvent.setTime(String.valueOf(System.currentTimeMillis()));
        return mediationEvent;
    }


    /***
     * 广告数据加载完毕，交给子类处理
     * @param data 广告内容
     */
    public abstract void notifyToData(Object data);

    /**
     * 超时Runnable
     */
    private Runnable timeOutRun = new Runnable() {
        @Override
        public void run() {
            Console.console(1002,"|"+getAdShowType() +"|加载超时|" + getAdID());
            // The flag is set first, so the finish or error callbacks that arrive late return
            // early instead of notifying listeners a second time.
            timeOut =true;
            // The timeout error, with code 2, goes only to waiting listeners, and only if the load
            // is still running.
            if(mLoadingState == AD_LOADSTATE_LOADING){
                if(mEventListeners!=null){
                    for (Map.Entry<String,InsideAdEventListener> entry:mEventListeners.entrySet()){
                        if(currentLoadHippoPlacementIds.contains(entry.getKey())) {
                            entry.getValue().onError(2, "Ad Timeout", getAdShowType(), getAdID());
                        }
                    }
                }
            }
            // The list is emptied and the state forced to ERROR in every case, so the next preLoad
            // starts a new load.
            currentLoadHippoPlacementIds.clear();
            mLoadingState = AD_LOADSTATE_ERROR;
        }
    };
    /**
     * 广告过期任务
     */
    private Runnable expriedRun = new Runnable() {
        @Override
        public void run() {
            AnalyticsManager.sendCustomEvent(AnalyticsManager.COMMON_EVENT, "AbsBaseAdRealize", "expried", getAdShowType() + "|" + getAdID());
            Console.console(1002,"|"+getAdShowType() +"|广告过期|" + getAdID());
            expried = true;
            if(mEventListeners!=null){
                // Every registered listener is told of the expiry, not only the waiting ones. The
                // ERROR state then keeps attachToScreen from showing the stale ad.
                for (InsideAdEventListener listener:mEventListeners.values()){
                    listener.onExpried(getAdShowType(),getAdID(),"Ad has expried!");
                }
            }
            mLoadingState = AD_LOADSTATE_ERROR;
        }
    };
}

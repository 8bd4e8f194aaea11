package com.evrilin.chargehomeclient.http;

import com.evrilin.chargehomeclient.bean.BaseListBean;
import com.evrilin.chargehomeclient.bean.VersionWarnBean;
import com.evrilin.chargehomeclient.bean.request.HomeAddPileRequest;
import com.evrilin.chargehomeclient.bean.request.HomeAddVinRequest;
import com.evrilin.chargehomeclient.bean.request.HomeBindAccountRequest;
import com.evrilin.chargehomeclient.bean.request.HomeCardListSyncRequest;
import com.evrilin.chargehomeclient.bean.request.HomeChangeAccountRequest;
import com.evrilin.chargehomeclient.bean.request.HomeChargeHistoryDetailRequest;
import com.evrilin.chargehomeclient.bean.request.HomeChargeHistoryTotalRequest;
import com.evrilin.chargehomeclient.bean.request.HomeLoginRequest;
import com.evrilin.chargehomeclient.bean.request.HomeModifyAccountNameRequest;
import com.evrilin.chargehomeclient.bean.request.HomePileControlRequest;
import com.evrilin.chargehomeclient.bean.request.HomePileListSyncRequest;
import com.evrilin.chargehomeclient.bean.request.HomeShareAccountEnableRequest;
import com.evrilin.chargehomeclient.bean.request.HomeUpdateNameRequest;
import com.evrilin.chargehomeclient.bean.request.HomeUpdateVinNameRequest;
import com.evrilin.chargehomeclient.bean.request.HomeVinListSyncRequest;
import com.evrilin.chargehomeclient.bean.response.HomeAccountInfoResponse;
import com.evrilin.chargehomeclient.bean.response.HomeCarIdentifyVinResponse;
import com.evrilin.chargehomeclient.bean.response.HomeCardBindAndUnbindResponse;
import com.evrilin.chargehomeclient.bean.response.HomeCardChangeModeResponse;
import com.evrilin.chargehomeclient.bean.response.HomeCardListInfoResponse;
import com.evrilin.chargehomeclient.bean.response.HomeCardSwipeHistoryResponse;
import com.evrilin.chargehomeclient.bean.response.HomeCardSyncListResponse;
import com.evrilin.chargehomeclient.bean.response.HomeChargeHistoryDetailResponse;
import com.evrilin.chargehomeclient.bean.response.HomeChargeHistoryTotalResponse;
import com.evrilin.chargehomeclient.bean.response.HomeChargeStateResponse;
import com.evrilin.chargehomeclient.bean.response.HomeFtpUpgradeFileResponse;
import com.evrilin.chargehomeclient.bean.response.HomeLoginResponse;
import com.evrilin.chargehomeclient.bean.response.HomeOAuthResponse;
import com.evrilin.chargehomeclient.bean.response.HomePileEntranceResponse;
import com.evrilin.chargehomeclient.bean.response.HomePileInfoResponse;
import com.evrilin.chargehomeclient.bean.response.HomePileTestResponse;
import com.evrilin.chargehomeclient.bean.response.HomeQueryAddResultResponse;
import com.evrilin.chargehomeclient.bean.response.HomeUpdateVersionResponse;
import com.evrilin.chargehomeclient.bean.response.HomeVinListSyncResponse;
import com.evrilin.library.energyhttp.annotation.Body;
import com.evrilin.library.energyhttp.annotation.Client;
import com.evrilin.library.energyhttp.annotation.Get;
import com.evrilin.library.energyhttp.annotation.Param;
import com.evrilin.library.energyhttp.annotation.ParamMap;
import com.evrilin.library.energyhttp.annotation.Post;
import com.evrilin.library.energyhttp.core.standard.DataCaller;
import com.evrilin.library.energyhttp.core.standard.SourceCaller;
import com.evrilin.module.http.config.DefaultHttpFactory;
import com.evrilin.module.http.encrypt.Encrypt;

import java.util.HashMap;
import java.util.List;

/**
 * @description 家充接口
 */
@Client(DefaultHttpFactory.class)
public interface HomePileApi {

    /**
     * 获取桩列表
     *
     * @return 列表数据
     */
    @Get("evrilin-housecharge-front/holder/user/all")
    DataCaller<List<HomePileInfoResponse>> getPileData();

    /**
     * 用户添加桩
     *
     * @param request 请求对象
     */
    @Post("evrilin-housecharge-front/holder/user/addBindByUser")
    SourceCaller requestHttpAddPileData(@Body HomeAddPileRequest request);


    /**
     * 获取个人记录
     *
     * @return 历史充电记录
     */
    @Post("evrilin-housecharge-front/holder/chargeOrder/page")
    DataCaller<HomeChargeHistoryDetailResponse> requestHistoryTotalData(@Body BaseListBean<HomeChargeHistoryDetailRequest> request);

    /**
     * 获取统计记录
     *
     * @param request 请求对象
     * @return 历史充电统计记录
     */
    @Post("evrilin-housecharge-front/holder/chargeOrder/stat")
    DataCaller<List<HomeChargeHistoryTotalResponse>> requestHistoryTotalData(@Body HomeChargeHistoryTotalRequest request);

    /**
     * 查询桩充电状态
     *
     * @param holderId 桩id
     * @return 充电状态
     */
    @Post("evrilin-housecharge-front/holder/getStatus")
    DataCaller<HomeChargeStateResponse> requestQueryChargeState(@Param("holderId") String holderId);

    /**
     * 绑定vin码
     *
     * @param request 请求对象
     * @return 符合vin码
     */
    @Post("evrilin-housecharge-front/holder/vin/relation/v2/add")
    DataCaller<HomeCarIdentifyVinResponse> requestHttpAddVinData(@Body HomeAddVinRequest request);

    /**
     * 同步绑定的vin码列表
     *
     * @param request 请求对象
     * @return BLE vin码列表回调
     */
    @Post("evrilin-housecharge-front/holder/vin/relation/sync/list")
    DataCaller<HomeVinListSyncResponse> requestBleVinSyncData(@Body HomeVinListSyncRequest request);

    /**
     * 更新vin码自定义名称
     *
     * @param request 请求对象
     * @return ble更新vin码名称回调
     */
    @Post("evrilin-housecharge-front/holder/vin/relation/modify")
    SourceCaller requestHttpVinNameData(@Body HomeUpdateVinNameRequest request);

    /**
     * 获取绑定的vin码列表 选择holder绑定vin码
     *
     * @param holderId 桩id
     * @return 绑定好的vin码列表
     */
    @Post("evrilin-housecharge-front/holder/vin/relation/user/vin/choice")
    DataCaller<List<String>> requestBindVinCodeListData(@Param("holderId") String holderId);

    /**
     * 删除列表中桩
     *
     * @param holderId 桩id
     * @return 删除桩成功回调
     */
    @Post("evrilin-housecharge-front/user/del/sharedHolder")
    SourceCaller requestDeletePileInfo(@Param("holderId") String holderId);

    /**
     * 控制桩
     *
     * @param request 请求控制桩对象
     */
    @Post("evrilin-housecharge-front/manage/holder/control")
    SourceCaller requestPileControlData(@Body HomePileControlRequest request);

    /**
     * 设置功率调节
     *
     * @param params 请求参数
     */
    @Post("evrilin-housecharge-front/manage/holder/setPowerRegulation")
    DataCaller<Boolean> setPowerRegulation(@ParamMap HashMap<String, Object> params);


    /**
     * 设置直流桩功率调节
     *
     * @param params 请求参数
     */
    @Post("/evrilin-housecharge-front/manage/direct/holder/setPowerRegulation")
    DataCaller<Boolean> setDCPowerRegulation(@ParamMap HashMap<String, Object> params);

    /**
     * 获取桩信息
     *
     * @return 桩信息
     */
    @Post("evrilin-housecharge-front/manage/holder/index")
    DataCaller<HomePileInfoResponse> requestPileInfo(@Param("holderId") String holderId);

    /**
     * 获取桩升级文件
     *
     * @return 获取桩升级文件
     */
    @Post("evrilin-housecharge-front/holder/upgrade/fetchLatest")
    @Encrypt
    DataCaller<HomeFtpUpgradeFileResponse> requestFtpUpdateFile(@Param("holderId") String holderId);

    /**
     * 获取蓝牙固件升级文件
     *
     * @return 获取桩升级文件
     */
    @Post("evrilin-housecharge-front/holder/upgrade/bluetooth/fetchLatest")
    @Encrypt
    DataCaller<HomeFtpUpgradeFileResponse> requestFtpBleFirmUpdateFile(@Param("holderId") String holderId, @Param("upgradeVersion") String upgradeVersion);

    /**
     * 获取蓝牙绑定的桩列表
     *
     * @return 桩列表
     */
    @Post("evrilin-housecharge-front/user/bind/bleBind")
    DataCaller<List<HomePileListSyncRequest>> requestBleConnectList();

    /**
     * 获取桩关于信息
     *
     * @return 桩信息
     */
    @Post("evrilin-housecharge-front/manage/holder/about")
    DataCaller<HomePileInfoResponse> requestPileAboutData(@Param("holderId") String holderId);

    /**
     * 更新桩信息
     *
     * @param request 请求更新桩信息对象
     * @return 更新桩名称
     */
    @Post("evrilin-housecharge-front/manage/holder/updateName")
    SourceCaller requestHttpUpdateNameData(@Body HomeUpdateNameRequest request);

    /**
     * 蓝牙更新桩信息
     *
     * @param request 请求更新桩信息对象
     * @return 更新桩名称
     */
    @Post("evrilin-housecharge-front/manage/holder/updateDisplayName")
    SourceCaller requestBleUpdateAndCustomName(@Body HomeUpdateNameRequest request);

    /**
     * 登陆帐号
     *
     * @return 登陆帐号
     */
    @Post("evrilin-user/oauth/authorize")
    DataCaller<HomeLoginResponse> requestHttpLoginData(@Body HomeLoginRequest request);

    /**
     * 检测当前帐号登录状态
     *
     * @return 检测当前帐号是否能调用h5
     */
    @Post("evrilin-housecharge-front/houseCharge/oauth/getUser")
    DataCaller<HomeOAuthResponse> requestHttpOAuth();

    /**
     * 检查桩vin关联状态
     *
     * @param holderId 桩id
     */
    @Post("evrilin-housecharge-front/holder/vin/relation/status/check")
    SourceCaller requestHttpPileStatusData(@Param("holderId") String holderId);

    /**
     * 删除vin关联
     *
     * @param relationId   关联id
     * @param activeStatus 激活状态
     */
    @Post("evrilin-housecharge-front/holder/vin/relation/delete")
    SourceCaller requestHttpVinDeleteData(@Param("relationId") String relationId, @Param("activeStatus") int activeStatus);

    /**
     * 查询已绑定vin
     *
     * @param holderId 桩id
     */
    @Post("evrilin-housecharge-front/holder/vin/relation/list")
    DataCaller<List<HomeCarIdentifyVinResponse>> requestHttpVinListData(@Param("holderId") String holderId);

    /**
     * 激活vin
     *
     * @param relationId 关联id
     */
    @Post("evrilin-housecharge-front/holder/vin/relation/active")
    SourceCaller requestHttpVinActiveData(@Param("relationId") String relationId);

    /**
     * 获取桩升级状态
     */
    @Post("evrilin-housecharge-front/manage/holder/getUpdateStatus")
    DataCaller<HomeUpdateVersionResponse> requestHttpUpdateVersionData(@Param("holderId") String holderId);

    /**
     * 设置桩自检
     */
    @Post("evrilin-housecharge-front/manage/holder/selfChecking")
    DataCaller<String> requestHttpTestData(@Param("holderId") String holderId);

    /**
     * 获取桩自检进度
     */
    @Post("evrilin-housecharge-front/manage/holder/selfChecking/progress")
    DataCaller<HomePileTestResponse> requestHttpTestProgressData(@Param("selfCheckingId") String selfCheckingId);

    /**
     * 同步刷卡卡片数据
     *
     * @param request 请求同步卡片对象
     * @return 卡片列表
     */
    @Post("evrilin-housecharge-front/card/sync/list")
    DataCaller<List<HomeCardSyncListResponse>> requestHttpSyncCardList(@Body HomeCardListSyncRequest request);

    /**
     * 查询已绑定卡列表
     *
     * @param holderId 桩id
     */
    @Post("evrilin-housecharge-front/card/rel/list")
    DataCaller<List<HomeCardListInfoResponse>> requestHttpCardListInfo(@Param("holderId") String holderId);

    /**
     * 卡片充电明细列表
     *
     * @param holderId 桩id
     */
    @Post("evrilin-housecharge-front/card/rel/chargeOrder/list")
    DataCaller<List<HomeCardSwipeHistoryResponse>> requestHttpCardSwipeHistoryInfo(@Param("holderId") String holderId);

    /**
     * 删除卡片
     */
    @Post("evrilin-housecharge-front/card/del")
    SourceCaller requestHttpCardDeleteByManual(@Param("holderId") String holderId, @Param("cardUid") String cardUid);

    /**
     * 卡片绑定与解绑列表
     */
    @Post("evrilin-housecharge-front/card/bind/log")
    DataCaller<List<HomeCardBindAndUnbindResponse>> requestHttpCardBindAndUnbind(@Param("holderId") String holderId, @Param("bindType") int bindType, @Param("operateTime") String operateTime);

    /**
     * 卡片模式切换
     */
    @Post("evrilin-housecharge-front/card/mode/change")
    DataCaller<HomeCardChangeModeResponse> requestHttpCardChangeMode(@Param("holderId") String holderId, @Param("modeCode") int modeCode);

    /**
     * 获取当前用户共享列表
     *
     * @return 共享用户列表
     */
    @Post("evrilin-housecharge-front/user/rel/list")
    DataCaller<List<HomeAccountInfoResponse>> requestSharedUserList(@Param("holderId") String holderId);

    /**
     * 解绑holderId下用户
     *
     * @return 解绑用户状态变更
     */
    @Post("evrilin-housecharge-front/user/rel/del/share")
    SourceCaller requestDeleteAccount(@Body HomeShareAccountEnableRequest request);

    /**
     * 更改用户访问权限
     *
     * @return 授权用户变更
     */
    @Post("evrilin-housecharge-front/user/rel/share/enable")
    SourceCaller requestAccountShareEnable(@Body HomeShareAccountEnableRequest request);

    /**
     * 修改holderId下亲友昵称
     *
     * @return 修改用户昵称
     */
    @Post("evrilin-housecharge-front/user/rel/update/name")
    SourceCaller requestModifyAccountName(@Body HomeModifyAccountNameRequest request);

    /**
     * 修改桩自定义名称
     */
    @Post("evrilin-housecharge-front/manage/holder/updateName")
    SourceCaller requestModifyPileCustomName(@Param("holderId") String holderId, @Param("holderCustomName") String holderCustomName);

    /**
     * 发送验证码给原桩主
     */
    @Post("evrilin-housecharge-front/holder/change/sms/oldOwner")
    SourceCaller requestSendCode2OldAccount(@Param("holderId") String holderId, @Param("type") String type);

    /**
     * 校验原桩主验证码
     */
    @Post("evrilin-housecharge-front/holder/change/sms/oldOwner/check")
    SourceCaller requestVerifyCode(@Param("holderId") String holderId, @Param("verifyCode") String verifyCode);

    /**
     * 发送验证码给指定手机号码
     *
     * @return 发送验证码给指定手机号码
     */
    @Post("evrilin-housecharge-front/holder/change/sms/newOwner")
    SourceCaller requestSendCode2NewAccount(@Param("holderId") String holderId, @Param("newMobile") String newMobile, @Param("type") String type);

    /**
     * 绑定 分享帐号到 设备桩
     *
     * @return 绑定分享用户设备桩
     */
    @Post("evrilin-housecharge-front/user/rel/add/share")
    SourceCaller requestBindAccount(@Body HomeBindAccountRequest request);

    /**
     * 变更桩主控帐号
     *
     * @return 更改holderId拥有者
     */
    @Post("evrilin-housecharge-front/user/holder/change/owner")
    SourceCaller requestPileOwnerAccount(@Body HomeChangeAccountRequest request);

    /**
     * 同步桩设置
     */
    @Post("evrilin-housecharge-front/holder/setting/sync")
    SourceCaller syncPileSetting(@Param("buttonOpen") boolean buttonOpen,
                                 @Param("authenticationOpen") boolean authenticationOpen,
                                 @Param("softVersion") String softVersion,
                                 @Param("hardwareVersionFromBlue") String hardwareVersionFromBlue,
                                 @Param("plugChargeOpen") boolean plugChargeOpen,
                                 @Param("holderId") String holderId,
                                 @Param("updateTime") String updateTime);

    /**
     * 查询添加设备结果
     *
     * @return 查询状态
     */
    @Post("evrilin-housecharge-front/holder/vin/relation/queryAddResult")
    DataCaller<HomeQueryAddResultResponse> queryAddResult(@Param("relationId") String relationId);

    /**
     * 开启家充入口
     */
    @Get("evrilin-housecharge-front/workOrder/business/forZeekr")
    DataCaller<HomePileEntranceResponse> openHomePileEntrance(@ParamMap HashMap<String, Object> params);

    /**
     * 获取家充用户协议状态
     */
    @Get("evrilin-housecharge-front/holder/agreement/get")
    DataCaller<Integer> getProtocolStatus();

    /**
     * 提交用户协议选择
     *
     * @param option 用户选择
     */
    @Post("evrilin-housecharge-front/holder/agreement/choice")
    DataCaller<Integer> agreeProtocolChoice(@Param("option") int option);

    /**
     * 家充版本提醒
     */
    @Post("evrilin-housecharge-front/manage/holder/version")
    DataCaller<VersionWarnBean> getVersionWarn();
}

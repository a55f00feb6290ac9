package com.zalvator.edu.utils.push;

import com.huawei.hms.push.HmsMessageService;

/**
 * 华为推送接收消息类
 */

public class HwPushMessageService extends HmsMessageService {

}

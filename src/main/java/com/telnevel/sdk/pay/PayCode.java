/*
 * Numeric result codes and string status values for payment results. Negative numbers are generic
 * outcomes, the 1501 to 1512 block covers parameter errors, 1521 to 1523 order operations, 1530
 * payable disposal, and 1561 to 1566 trade states.
 */
package com.telnevel.sdk.pay;

public interface PayCode {
	
    int CODE_SUCCESS = 0;
    int CODE_FAILURE = -1;
    int CODE_UNKOWN_ERROR = -2;
    
    
    /**
     * IabResult.isUserCanceled tests for this value.
     */
    int CODE_USRE_CANCELED = -15;
    
    /// 非法参数
    /**
     * 签名验证错误
     */
    int CODE_ILLEGAL_SIGN = 1501;
    /**
     * 动态密钥信息错误
     */
    int CODE_ILLEGAL_DYN_MD5_KEY = 1502;
    /**
     * 签名类型错误
     */
    int CODE_ILLEGAL_SIGN_TYPE = 1503;
    /**
     * session 超时
     */
    int CODE_SESSION_TIMEOUT = 1504;
    /**
     * 非法数字格式
     */
    int CODE_ILLEGAL_NUMBER_FORMAT = 1505;
    /**
     * 非法金额格式
     */
    int CODE_ILLEGAL_MONEY_FORMAT = 1506;
    /**
     * 非法日期格式
     */
    int CODE_ILLEGAL_DATE_FORMAT = 1507;
    /**
     * 非法长度
     */
    int CODE_ILLEGAL_LENGTH = 1508;
    /**
     * 参数为空
     */
    int CODE_PARAMETER_IS_NULL = 1509;
    /**
     * 错误的付款类型
     */
    int CODE_ILLEGAL_PAYMENT_TYPE = 1510;
    /**
     * 交易总金额和子交易单明细交易金额总和不匹配
     */
    int CODE_TRADE_TOTALFEE_NOT_MATCH = 1511;
    /**
     * 重复的交易单号
     */
    int CODE_REDECLARE_TRADE_ID = 1512;


    /// 业务错误
    /**
     * 交易创建失败
     */
    int CODE_ORDER_CREATE_FAILURE = 1521;

    /**
     * 交易更新失败
     */
    int CODE_ORDER_UPDATE_FAILURE = 1522;

    /**
     * 交易查询失败
     */
    int CODE_ORDER_RETRIEVE_FAILURE = 1523;

    
    /**
     * Pairs with the string PAYABLE_DISPOSED_ERROR below.
     */
    int CODE_PAYABLE_DISPOSED_ERROR = 1530; 
    
    
    
  
    // 返回码

    String SUCCESS = "SUCCESS";
    /**
     * Each string below pairs with the numeric code of the same name, e.g. ILLEGAL_SIGN with 1501.
     */
    String UNKNOWN_ERROR = "UNKNOWN_ERROR";

    // 非法参数
    String ILLEGAL_SIGN = "ILLEGAL_SIGN";
    String ILLEGAL_DYN_MD5_KEY = "ILLEGAL_DYN_MD5_KEY";
    String ILLEGAL_SIGN_TYPE = "ILLEGAL_SIGN_TYPE";
    String SESSION_TIMEOUT = "SESSION_TIMEOUT";
    String ILLEGAL_NUMBER_FORMAT = "ILLEGAL_NUMBER_FORMAT";
    String ILLEGAL_MONEY_FORMAT = "ILLEGAL_MONEY_FORMAT";
    String ILLEGAL_DATE_FORMAT = "ILLEGAL_DATE_FORMAT";
    String ILLEGAL_LENGTH = "ILLEGAL_LENGTH";
    String PARAMETER_IS_NULL = "PARAMETER_IS_NULL";
    String ILLEGAL_PAYMENT_TYPE = "ILLEGAL_PAYMENT_TYPE";
    String TRADE_TOTALFEE_NOT_MATCH = "TRADE_TOTALFEE_NOT_MATCH";
    String REDECLARE_TRADE_ID = "REDECLARE_TRADE_ID";

    // 交易流程
    String ORDER_CREATE_FAILURE = "CREATE_ORDER_FAILURE";
    String ORDER_UPDATE_FAILURE = "UPDATE_ORDER_FAILURE";
    String ORDER_RETRIEVE_FAILURE = "RETRIEVE_ORDER_FAILURE";

    // 支付相关业务
    String PAYABLE_DISPOSED_ERROR = "PAYABLE_DISPOSED_ERROR";
    
    
    
    
    
    // 交易状态码
    String WAIT_BUYER_PAY = "WAIT_BUYER_PAY";
    /**
     * These status strings match IabCode's same-named values; TRADE_PENDING exists only here.
     */
    String TRADE_CLOSED = "TRADE_CLOSED";
    String TRADE_SUCCESS = "TRADE_SUCCESS"; // 支付成功
    String TRADE_FAILED = "TRADE_FAILED";   // 交易失败
   	String  TRADE_PENDING = "TRADE_PENDING";
    
    // 创建交易单失败
    String PLACE_ORDER_FAILED = "PLACE_ORDER_FAILED";
    
    // 业务错误码（提现和充值、支付）
    int CODE_WAIT_BUYER_PAY = 1561;
    /**
     * The codes 1561 to 1566 follow the order of the status strings: WAIT_BUYER_PAY, TRADE_CLOSED,
     * TRADE_SUCCESS, TRADE_FAILED, TRADE_PENDING and PLACE_ORDER_FAILED.
     */
    int CODE_TRADE_CLOSED = 1562;
    int CODE_TRADE_SUCCESS = 1563;
    int CODE_TRADE_FAILED = 1564;
    int CODE_TRADE_PENDING = 1565;
    int CODE_PLACE_ORDER_FAILED = 1566;
}

package com.wx.haojieqian.bean;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class LoginBean implements Serializable{

	private String uid;
	private String phone;		// 手机号码
	private String pwd;			// 密码
	private String name;		// 姓名
	private String identityCard;// 身份证号码
	private String headimage;	// 头像
	private String email;		// 用户邮箱
	private String education;	// 用户最高学历
	private String maritalstatus;	// 婚姻状况
	private String address;	// 用户居住地详细地址
	private String linealcontact;// 直系亲属
	private String lcphone;		// 直系亲属电话
	private String relationship;	// 其他关系
	private String emergencycontact;	// 紧急联系人
	private String ecphone;		// 紧急联系人电话
	private String servicepwd;	// 服务密码
	private String company;		// 所在公司
	private String caddress;		// 公司地址
	private String job;
	private String bankcard;		// 信用卡号
	private String bindphone;		// 预留手机号
	private String card_type;		// 信用卡类型
	private String cvv2;		// 信用卡安全码
	private String validthru;		// 信用卡有效期
	private long createtime;		// 账号创建日期
	private boolean recharge;
	private long rtime;
	private String valicode;		// 验证码
	private long vtime;		// 验证码生成时间
	private long updatetime;
	private String paypwd;		// 还款密码
	private String state;
	private String sign_no;
	/**
	 * For a primitive boolean named isX, Lombok drops the "is" prefix, so accessors are
	 * isIdCardAuth() and setIdCardAuth(), not isIsIdCardAuth().
	 */
	private boolean isIdCardAuth;		// 身份认证
	private boolean isPhotoAuth;		// 个人照片验证认证
	private boolean isPersonAuth;		// 个人信息认证
	private boolean isBankCardAuth;		// 银行卡信息认证
	private boolean isPhoneAuth;		// 手机状态认证
	private boolean isWorkAuth;
	private String amount;		// 可贷额度
	private String rate;
	private String cycle;		// 期限
	private String bank;		// 开户行名称
	private String bankCode;		// 银行编码
	private boolean canLoan;
	private boolean recommend;
	private boolean pay;
}

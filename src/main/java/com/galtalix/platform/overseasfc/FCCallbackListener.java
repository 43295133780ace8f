package com.galtalix.platform.overseasfc;

public class FCCallbackListener {
	
	/**
	 * 初始化回调接口
	 *
	 */
	public interface InitCallback{
		/**
		 * 初始化成功
		 */
		public void onSuccess();
		
		/**
		 * 初始化失败
		 * @param msg 错误信息
		 */
		public void onError(String msg);
	}
	
	/**
	 * 登录回调接口
	 *
	 */
	public interface LoginCallback{
		/**
		 * 登陆成功回调
		 */
		public void onSuccess(String uin, String sessionId, String userName);
		/**
		 * 登陆取消回调
		 */
		public void onCancle();
		/**
		 * 登录发生错误回调
		 * @param msg 错误信息
		 */
		public void onError(String msg);
		
	}
	
	/**
	 * 注册回调接口
	 *
	 */
	public interface RegisterCallback{
		/**
		 * 注册成功回调
		 */
		public void onSuccess(String userName);
		
		/**
		 * 注册取消回调
		 */
		public void onCancle();
		
		/**
		 * 注册失败回调
		 * @param msg 错误信息
		 */
		public void onError(String msg);
	}
	
	/**
	 * 支付回调接口
	 *
	 */
	public interface PayCallback{
		/**
		 * 支付成功回调
		 */
		public void onSuccess(String msg);
		
		/**
		 * 支付取消回调
		 */
		public void onCancle();
		
		/**
		 * 支付失败回调
		 */
		public void onError(String msg);
	}
	
	/**注册回调接口
	 */
	public interface RegistCallback{
		
	    /**注册回调成功接口
		 */
		public void onSuccess();
		
		/**注册回调失败接口
		 */
		public void onError();
	}

}

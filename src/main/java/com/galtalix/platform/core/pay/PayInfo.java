/*
 * Holds one purchase: the game's order number and product id, fixed at construction, and the SDK's
 * order number, which stays null until setSdkOrderNO is called.
 */
package com.galtalix.platform.core.pay;

public class PayInfo {
	private final String gameOrderNO;
	private final String productId;
	private String sdkOrderNO;

	public PayInfo(String gameOrderNO, String productId) {
		this.gameOrderNO = gameOrderNO;
		this.productId = productId;
	}

	public String getGameOrderNO() {
		return gameOrderNO;
	}

	public String getProductId() {
		return productId;
	}

	public String getSdkOrderNO() {
		return sdkOrderNO;
	}

	public void setSdkOrderNO(String sdkOrderNO) {
		this.sdkOrderNO = sdkOrderNO;
	}
}

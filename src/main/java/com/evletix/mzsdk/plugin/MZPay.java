/*
 * Lazily created singleton that holds the pay plugin built by PluginFactory and routes each
 * payment to it in two steps. init must run first, because until it sets payPlugin, isSupport
 * returns false and pay only logs. pay starts an OrderTask that calls b.a on a background thread.
 * On the main thread it then builds a fresh PayParams with the product name, price and product ID,
 * adds the order ID from that result, and passes it to the plugin.
 */
package com.evletix.mzsdk.plugin;

import android.os.AsyncTask;
import android.util.Log;

import com.evletix.mzsdk.IPay;
import com.evletix.mzsdk.MZSDK;
import com.evletix.mzsdk.PayParams;
import com.evletix.mzsdk.PluginFactory;
import com.evletix.mzsdk.a.a;
import com.evletix.mzsdk.a.b;

public class MZPay {

	private static MZPay instance;
	
	private MZPay() {};
	
	public static MZPay getInstance() {
		if (instance == null) {
			instance = new MZPay();
		}
		return instance;
	}
	
	IPay payPlugin;
	
	public void init() {
    	this.payPlugin = (IPay)PluginFactory.getInstance().initPlugin(2);
		
    	Log.d("MZSDK", "MZPay after init this.payPlugin" + this.payPlugin);
	}
	
	public boolean isSupport(String methodName) {
		if (payPlugin == null) {
			Log.d("MZSDK", "MZPay isSupport this.payPlugin is null");
			return false;
		} else {
			return payPlugin.isSupportMethod(methodName);
		}
	}
	
	public void pay(PayParams data) {
		if (payPlugin == null) {
			Log.d("MZSDK", "MZPay pay this.payPlugin is null");
		} else {
			OrderTask task = new OrderTask();
			task.execute(data);
		}
	}
	
	final class OrderTask extends AsyncTask<Object, Void, a>
	{
		/**
		 * Set in doInBackground and read in onPostExecute, which AsyncTask runs afterwards, so the
		 * value is in place when needed.
		 */
		private PayParams m_paydata;
		 @Override
		 protected final a doInBackground(Object... paydata) {
			 
			 m_paydata = (PayParams)paydata[0];
			 
			 
			 return b.a(m_paydata);

		 }
		 
		 @Override
		 protected final void onPostExecute(a order) {
			 Log.e("MZSDK", "Get Order Success");
			 
			 //回调通知sdk，并且提供订单信息，用于支付
			 MZSDK.getInstance().runOnMainThread(new Runnable() {
				 private a m_order;
				 private PayParams m_paydata;
				 // The anonymous Runnable has no constructor, so init copies the order and params
				 // into its fields and returns itself for passing straight to runOnMainThread.
				 public Runnable init(a order, PayParams data)
				 {
					 m_order = order;
					 m_paydata = data;
					 return this;
				 }
				 public void run() {
					 
					 // payPlugin is checked again because this runs later, on the main thread.
					 if (MZPay.getInstance().payPlugin == null) {
							Log.d("MZSDK", "MZPay pay set orderid to SDK this.payPlugin is null");
					 } else { 
						 //将计费点以及产品id发送给sdk，sdk根据条件直接发起计费请求
						 PayParams payData = new PayParams(this.m_paydata.getProductName(), this.m_paydata.getPrice());
						 payData.setProductID(this.m_paydata.getProductId());
						 payData.setOrderID(m_order.getOrderid());
						 payData.setOrigin(1);
						 MZPay.getInstance().payPlugin.pay(payData);
					 }
				}
			}.init(order, m_paydata));
		 }
		 
		 @Override
		 protected final void onPreExecute() {
			 
		 }
	}
}

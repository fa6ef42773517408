/*
 * Browses for and advertises DNS-SD services through Android's NsdManager on behalf of
 * MyMainActivity, and hands each resolved service to native code as a JSON string. StartSearch and
 * Publish first end any running search or registration, store their arguments, build a fresh
 * listener and give it to NsdManager. StopSearch and UnPublish pass that same stored listener
 * back. Each found service of the searched type is resolved with its own listener, which forwards
 * to one shared resolve listener that builds the JSON. The activity's lifecycle drives onPause,
 * onResume and onDestroy, so work stops while paused and restarts with the remembered arguments.
 */
package com.sollalix.tenpinshuffle;

import android.content.Context;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

class DSBonjour {

    public static final String TAG = "DSBonjour";
	
	private MyMainActivity activity;
	
	public DSBonjour(MyMainActivity act)
	{
		activity = act;
	}
	
	 /**
	  * The assignment inside each condition both records and tests the flag; the stop call then
	  * clears bSearching or bPublishing, so the paused flag is the only record left.
	  */
	 public void onPause() {
         Log.d(TAG,"onPause");

         // Remember what was running so onResume can restart it
         if (bSearchingPaused = bSearching)
          StopSearch();
         
         if (bPublishingPaused = bPublishing)
          UnPublish();
         
        }

        /**
         * Restarts with the stored arguments. The stop done inside StartSearch and Publish does
         * nothing here, because onPause already cleared the running flags.
         */
        public void onResume() {
        	Log.d(TAG,"onResume");

            if (bSearchingPaused)
            {
             StartSearch(SearchServiceType);
             bSearchingPaused = false;
            }
          
            if (bPublishingPaused)
            {
             Publish(PublishPort,PublishName,PublishServiceType,PublishDescription);
             bPublishingPaused = false;
            }
        }

        /**
         * Each call does nothing when its flag is false, so running this after onPause has no
         * further effect.
         */
        public void onDestroy() {
        	Log.d(TAG,"onDestroy");

            StopSearch();
            UnPublish();
        }
	 
	
	private WifiManager.MulticastLock lock = null;
	
	/**
	 * Holds the searched type with any trailing "local." removed. Found services are compared
	 * against it, and onResume passes it back to StartSearch.
	 */
	private String SearchServiceType;
	
	private boolean bSearching = false;
	private boolean bSearchingPaused = false;
	
	private boolean bPublishing = false;
	private boolean bPublishingPaused = false;
	
	/**
	 * These four fields keep the last Publish arguments unchanged, including any "local." suffix,
	 * so onResume can repeat the same call.
	 */
	private String PublishServiceType;
	private String PublishName;
	private String PublishDescription;
	private int PublishPort;
	
	public void StartSearch(String ServiceType)
	{
		Log.d(TAG, "StartSearch: "+ServiceType );

		// Stopping first ends a running search; NsdManager frees its listener only once the stop
		// completes, so a new listener is made below.
		StopSearch();
		
		// Strip the trailing "local." domain
		if (ServiceType.endsWith("local."))
		 SearchServiceType = ServiceType.substring( 0, ServiceType.length() - 6 );
		else
		 SearchServiceType = ServiceType;
		
		// StopSearch hands NsdManager the listener that was registered last.
		mDiscoveryListener = new NsdManager.DiscoveryListener() {
			@Override
			public void onDiscoveryStarted(String regType) {
				Log.d(TAG,"onDiscoveryStarted");
			}

			@Override
			public void onServiceFound(NsdServiceInfo service) {
				
				Log.d(TAG,"onServiceFound");

				// An exact string match is needed; for a search on "_x._tcp.local.", the stored
				// type is "_x._tcp." and any other reported type is only logged.
				if (!service.getServiceType().equals(SearchServiceType)) {
					Log.d(TAG,"Unknown Service Type: " + service.getServiceType());
				} else {								    
					NsdManager nsdManager = (NsdManager) activity.getSystemService(Context.NSD_SERVICE);
				    // A listener serves one resolve at a time, so each found service gets its own
				    nsdManager.resolveService(service, new NsdManager.ResolveListener() {
						@Override
						public void onResolveFailed(NsdServiceInfo serviceInfo, int errorCode) {
							mResolveListener.onResolveFailed(serviceInfo, errorCode);
						}

						@Override
						public void onServiceResolved(NsdServiceInfo serviceInfo) {
							mResolveListener.onServiceResolved(serviceInfo);
						}
					});
				}
			}

			@Override
			public void onServiceLost(NsdServiceInfo service) {
				Log.d(TAG,"onServiceLost");
			}

			@Override
			public void onDiscoveryStopped(String serviceType) {
				Log.d(TAG,"onDiscoveryStopped");
			}

			@Override
			public void onStartDiscoveryFailed(String serviceType, int errorCode) {
				Log.d(TAG,"onStartDiscoveryFailed: Error code:" + errorCode);
				// NsdManager has already dropped this listener, so there is nothing to stop
				bSearching = false;
			}

			@Override
			public void onStopDiscoveryFailed(String serviceType, int errorCode) {
				Log.d(TAG,"onStopDiscoveryFailed: Error code:" + errorCode);
			}
		};
		
		// Created once and kept across searches; the per-service listeners delegate to it, so it
		// holds the result handling that all of them share.
		if (mResolveListener == null)
		 mResolveListener = new NsdManager.ResolveListener() {

			@Override
			public void onResolveFailed(NsdServiceInfo serviceInfo, int errorCode) {
				Log.d(TAG,"onResolveFailed: Error code:" + errorCode);
			}

			@Override
			public void onServiceResolved(NsdServiceInfo serviceInfo) {			
				 String sIP = serviceInfo.getHost().getHostAddress();
				 String sServiceName = serviceInfo.getServiceName();
				 int port = serviceInfo.getPort();
				 // DNS-SD names escape a space as the decimal code \032, so "My\032Lane" becomes
				 // "My Lane".
				 sServiceName = sServiceName.replace("\\032", " ");
				 Log.d(TAG,"onServiceResolved:"+sServiceName+" Port:"+port+" IPAddress:"+sIP);
				 
                 // The object carries the keys serviceName, port and ip; if building it throws,
                 // the service is logged and never reported to native code.
                 JSONObject obj = new JSONObject();
                 
                 try
                 {
				 obj.put("serviceName", sServiceName);
				 obj.put("port",port);
				 obj.put("ip",sIP);
				 
				 DSBonjourAddedService(obj.toString());
                 }
                 catch(JSONException e)
                 {
                	 Log.w(TAG,"Error parsing Network Service!");
                	 return;
                 }
                 
			}
		};

		
	    NsdManager nsdManager = (NsdManager) activity.getSystemService(Context.NSD_SERVICE);
	    
        // The stored listener is the one StopSearch must pass back to stop this discovery.
        nsdManager.discoverServices(SearchServiceType, NsdManager.PROTOCOL_DNS_SD, mDiscoveryListener);
 
        // Set as soon as the request is made, before onDiscoveryStarted arrives; if starting
        // fails, onStartDiscoveryFailed clears it so StopSearch skips the dropped listener.
        bSearching = true;
	}
	
	public void StopSearch()
	{
		// Acts only while a search is recorded, so repeated or early calls do nothing.
		if (bSearching == true)
		{
		 Log.d(TAG, "StopSearch");
		
		 NsdManager nsdManager = (NsdManager) activity.getSystemService(Context.NSD_SERVICE);
		 nsdManager.stopServiceDiscovery(mDiscoveryListener);
			
		 bSearching = false;
		}
	}
	
	public void Publish(int Port,String ServiceName, String ServiceType, String TXTRecord)
	{
		Log.d(TAG, "StartPublish: Port:"+Port+" "+ServiceName+" , "+ServiceType + " , " + TXTRecord);
		
		// Unregistering first ends a running registration; NsdManager frees its listener only once
		// that completes, so a new listener is made below.
		UnPublish();
		
	 	PublishServiceType = ServiceType;
	 	PublishName = ServiceName;
	 	PublishDescription = TXTRecord;
	 	PublishPort = Port;
	 	
	    NsdServiceInfo serviceInfo = new NsdServiceInfo();
	    serviceInfo.setServiceName(ServiceName);
	    
	    // Removes the same six characters as StartSearch does; "_x._tcp.local." is registered as
	    // "_x._tcp.".
	    if (ServiceType.endsWith("local."))
	      serviceInfo.setServiceType(ServiceType.substring(0, ServiceType.length() - 6 ));
	    else
	      serviceInfo.setServiceType(ServiceType);	    
	    
	    serviceInfo.setPort(Port);
	    
        mRegistrationListener = new NsdManager.RegistrationListener() {

                    @Override
                    public void onServiceRegistered(NsdServiceInfo serviceInfo) {
                    	Log.d(TAG, "onServiceRegistered");
                    }

                    @Override
                    public void onRegistrationFailed(NsdServiceInfo serviceInfo, int errorCode) {
                    	Log.d(TAG,"onRegistrationFailed");
                    }

                    @Override
                    public void onServiceUnregistered(NsdServiceInfo serviceInfo) {
                       	Log.d(TAG,"onServiceUnregistered");
                   }

					@Override
					public void onUnregistrationFailed(NsdServiceInfo serviceInfo, int errorCode) {
						Log.d(TAG,"onUnregistrationFailed");
						
					}

            };
        
        NsdManager nsdManager = (NsdManager) activity.getSystemService(Context.NSD_SERVICE);
         
        // The stored listener is the one UnPublish must hand back to end this registration.
        nsdManager.registerService(serviceInfo, NsdManager.PROTOCOL_DNS_SD, mRegistrationListener);
        
        bPublishing = true;
        
	}

	public void UnPublish()
	{
		// Acts only while a registration is recorded, so calling it with nothing published does
		// nothing.
		if (bPublishing == true)
		{
			Log.d(TAG,"UnPublish");
			
	    	NsdManager nsdManager = (NsdManager) activity.getSystemService(Context.NSD_SERVICE);
        	nsdManager.unregisterService(mRegistrationListener);
        	
        	bPublishing = false;
		}
	}
	
	private NsdManager.RegistrationListener mRegistrationListener = null;
	
	private NsdManager.DiscoveryListener mDiscoveryListener = null;
	
	private NsdManager.ResolveListener mResolveListener = null;
	
	/**
	 * Implemented in the app's native library; it is called once for each resolved service with a
	 * JSON object string.
	 */
	public static native void DSBonjourAddedService(String sJson);
	
}

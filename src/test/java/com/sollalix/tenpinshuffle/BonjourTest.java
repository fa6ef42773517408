/*
 * Tests the activity's DSBonjour helper against Robolectric's ShadowNsdManager, which records
 * registration, discovery and resolve listeners. This lets the test fetch those listeners and call
 * their callbacks by hand. The first test publishes and searches, feeds in a found service, and
 * follows pause, resume and destroy. The second checks that each search and each resolve gets its
 * own listener, and that a failed discovery start leaves nothing registered.
 */
package com.sollalix.tenpinshuffle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

import java.net.InetAddress;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowNsdManager;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

public class BonjourTest extends GameTest {
	/**
	 * Only a name and a type are set; host and port are added later, where a resolve needs them.
	 */
	private static NsdServiceInfo service(String name, String type) {
		NsdServiceInfo info = new NsdServiceInfo();
		info.setServiceName(name);
		info.setServiceType(type);
		return info;
	}

	@Test
	public void publishesSearchesAndFollowsTheLifecycle() throws Exception {
		ShadowNsdManager network = Shadow.extract(activity.getSystemService(NsdManager.class));
		// Called by reflection with explicit parameter types, so int.class must match the method's
		// primitive parameter.
		ReflectionHelpers.callInstanceMethod(activity, "DSBonjourPublish", ClassParameter.from(String.class, "Lane"),
				ClassParameter.from(String.class, "_tps._tcp.local."), ClassParameter.from(int.class, 7400));
		ReflectionHelpers.callInstanceMethod(activity, "DSBonjourStartSearch", ClassParameter.from(String.class, "_tps._tcp.local."));
		DSBonjour bonjour = ReflectionHelpers.getField(activity, "bonjour");
		NsdManager.RegistrationListener registration = ReflectionHelpers.getField(bonjour, "mRegistrationListener");
		NsdServiceInfo published = network.getRegisteredServiceInfo(registration);
		assertEquals("Lane", published.getServiceName());
		// The trailing "local." of the requested type is dropped before registering, and discovery
		// listeners are keyed by the shortened type.
		assertEquals("_tps._tcp.", published.getServiceType());
		assertEquals(7400, published.getPort());

		NsdManager.DiscoveryListener discovery = network.getDiscoveryListeners("_tps._tcp.").get(0);
		NsdServiceInfo other = service("Elsewhere", "_other._tcp.");
		discovery.onServiceFound(other);
		// A found service of another type never reaches resolving, so the shadow holds no resolve
		// listener for it.
		assertNull(network.getResolveListeners(other));
		// The name carries the escaped form "\032", which the game line is expected to show as a
		// plain space ("My Lane").
		NsdServiceInfo found = service("My\\032Lane", "_tps._tcp.");
		discovery.onServiceFound(found);
		found.setHost(InetAddress.getByName("127.0.0.1"));
		found.setPort(7401);
		// The resolve callback is invoked by hand after host and port are set, since the shadow
		// resolves nothing itself.
		network.getResolveListeners(found).get(0).onServiceResolved(found);
		assertEquals("DSBonjourAddedService({\"serviceName\":\"My Lane\",\"port\":7401,\"ip\":\"127.0.0.1\"})", game().get(2));

		controller.pause();
		// Pausing unregisters the service and stops discovery.
		assertNull(network.getRegisteredServiceInfo(registration));
		assertNull(network.getDiscoveryListeners("_tps._tcp."));
		controller.resume();
		assertNull(network.getRegisteredServiceInfo(registration));
		// Resuming registers again through a new listener; the old one stays unregistered, so the
		// field must be read again.
		registration = ReflectionHelpers.getField(bonjour, "mRegistrationListener");
		assertEquals("Lane", network.getRegisteredServiceInfo(registration).getServiceName());
		assertEquals(1, network.getDiscoveryListeners("_tps._tcp.").size());

		controller.destroy();
		// After destroy, a direct onResume must not register the service again.
		assertNull(network.getRegisteredServiceInfo(registration));
		assertNull(network.getDiscoveryListeners("_tps._tcp."));
		bonjour.onResume();
		assertNull(network.getRegisteredServiceInfo(registration));
	}

	@Test
	public void searchesAgainResolvesSeveralAndSurvivesAFailedStart() {
		NsdManager nsd = activity.getSystemService(NsdManager.class);
		ShadowNsdManager network = Shadow.extract(nsd);
		DSBonjour bonjour = ReflectionHelpers.getField(activity, "bonjour");
		bonjour.StartSearch("_tps._tcp.local.");
		NsdManager.DiscoveryListener first = network.getDiscoveryListeners("_tps._tcp.").get(0);
		// NsdManager frees a stopped listener only later, so searching again needs another one
		bonjour.StartSearch("_tps._tcp.local.");
		NsdManager.DiscoveryListener discovery = network.getDiscoveryListeners("_tps._tcp.").get(0);
		assertNotSame(first, discovery);

		discovery.onServiceFound(service("A", "_tps._tcp."));
		discovery.onServiceFound(service("B", "_tps._tcp."));
		assertNotSame(network.getResolveListeners(service("A", "_tps._tcp.")).get(0),
				network.getResolveListeners(service("B", "_tps._tcp.")).get(0));

		// A failed start: NsdManager drops the listener, then reports the failure
		nsd.stopServiceDiscovery(discovery);
		discovery.onStartDiscoveryFailed("_tps._tcp.", NsdManager.FAILURE_ALREADY_ACTIVE);
		bonjour.StopSearch();
		controller.pause();
		controller.resume();
		assertNull(network.getDiscoveryListeners("_tps._tcp."));
	}
}

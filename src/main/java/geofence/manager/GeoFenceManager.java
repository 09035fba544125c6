/*
 * Keeps an AMap geofence client and a map in step. A centre circle, given as coordinates or as a
 * bean's "lat,lng" text, is drawn at once and registered with the client, and the client's answers
 * and fence broadcasts come back as Handler messages. addCircleFence, isCentre and
 * onGeoFenceCreateFinished share centerFence, centerCircle and the pending adding list, so
 * overlapping adds leave the client holding just the latest centre circle. The messages are: what
 * 0 with the created fence list in obj, what 1 with the error code in arg1, and what 2 with an
 * event text in obj. The constructor registers the receiver and configures the client, so it runs
 * before any add.
 */
package geofence.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.amap.api.fence.GeoFence;
import com.amap.api.fence.GeoFenceClient;
import com.amap.api.fence.GeoFenceListener;
import com.amap.api.location.DPoint;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.selbelia.comp.module.valtenix.R;
import com.selbelia.comp.module.valtenix.model.AlsavanInfoBean;

import app.text.TextHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.Executors;

public class GeoFenceManager implements GeoFenceListener {

	public String logTag = "fenceuser01";

	static {
		new DPoint(39.998919, 116.467841);
		new DPoint(39.983631, 116.463721);
		new DPoint(39.986590, 116.480629);
		new DPoint(39.985202, 116.495681);
		new DPoint(39.982473, 116.473108);
		new DPoint(39.999767, 116.488043);
		new DPoint(39.993471, 116.396048);
		new DPoint(39.915094, 116.463683);
		new DPoint(39.918912, 116.459391);
		new DPoint(39.938526, 116.454370);
	}


	/**
	 * 地理围栏客户端
	 */
	public GeoFenceClient client;
	/**
	 * 地图对象
	 */
	public AMap map;

	/**
	 * 地图上绘制的围栏集合
	 */
	public ConcurrentMap drawnFences;
	/**
	 * 地理围栏的广播action
	 */
	private static final String GEOFENCE_BROADCAST_ACTION = "com.amap.geofence";
	/**
	 * 记录已经添加成功的围栏
	 */
	public volatile ConcurrentMap<String, GeoFence> fenceMap = new ConcurrentHashMap<>();
	/**
	 * 当前的坐标点
	 */
	public DPoint centerPoint = null;

	/**
	 * 当前绘制的圆
	 */
	public Circle centerCircle = null;

	/**
	 * This is the circle last passed to addCircleFence, which isCentre compares against. It is set
	 * before addGeoFence is called, so the create callback finds it set.
	 */
	public GeoFence centerFence;

	/** Centre circles handed to client whose create callback has not come yet, oldest first. */
	private final List<GeoFence> adding = new ArrayList<>();

	public Context context;

	public Handler handler;

	/**
	 * The filter also lets connectivity broadcasts in, but onReceive acts only on
	 * GEOFENCE_BROADCAST_ACTION. The client's pending intent uses that same action, which is how
	 * fence events reach receiver.
	 */
	public GeoFenceManager(Context context, AMap map, Handler handler) {
		this.context = context;
		this.handler = handler;
		Executors.newCachedThreadPool();
		drawnFences = new ConcurrentHashMap<>();
		this.map = map;
		// 注册广播
		IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
		filter.addAction(GEOFENCE_BROADCAST_ACTION);
		// RECEIVER_NOT_EXPORTED exists only from API 33, so older releases use the two-argument
		// registerReceiver.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			// the fence broadcasts come from this app's own pending intent
			this.context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			this.context.registerReceiver(receiver, filter);
		}
		client = new GeoFenceClient(context);
		client.createPendingIntent(GEOFENCE_BROADCAST_ACTION);

		client.setGeoFenceListener(this);
		client.setActivateAction(GeoFenceClient.GEOFENCE_IN | GeoFenceClient.GEOFENCE_OUT | GeoFenceClient.GEOFENCE_STAYED);
	}

	/**
	 * 在地图上绘制围栏
	 */
	public final void drawFence(GeoFence fence) {
		// Round and POI fences become one circle, and polygon and district fences become one
		// polygon per ring. Any other type draws nothing and leaves drawnFences unchanged.
		switch (fence.getType()) {
			case GeoFence.TYPE_ROUND:
			case GeoFence.TYPE_AMAPPOI:
				drawFenceToMap(fence);
				break;
			case GeoFence.TYPE_POLYGON:
			case GeoFence.TYPE_DISTRICT:
				drawPolygonFenceToMap(fence);
				break;
		}
	}

	/**
	 * 将圆形围栏绘制到地图上
	 */
	private void drawFenceToMap(GeoFence fence) {
		CircleOptions circleOption = new CircleOptions();
		circleOption.fillColor(context.getResources().getColor(R.color.fill));
		circleOption.strokeColor(context.getResources().getColor(R.color.stroke));
		circleOption.strokeWidth(4f);
		circleOption.radius(fence.getRadius());
		DPoint center = fence.getCenter();
		circleOption.center(new LatLng(center.getLatitude(), center.getLongitude()));
		// centerCircle is replaced on every draw, so it refers to the last round or POI fence
		// drawn, keyed in drawnFences by that fence's id.
		centerCircle = map.addCircle(circleOption);
		drawnFences.put(fence.getFenceId(), centerCircle);
	}

	/*
	 * 根据自定义围栏Fence画多边形围栏
	 */
	private void drawPolygonFenceToMap(GeoFence fence) {
		List<List<DPoint>> pointList = fence.getPointList();
		if (pointList != null && !pointList.isEmpty()) {
			List<Polygon> mPolygonList = new ArrayList<Polygon>();
			// Null rings are skipped. The same list object is stored again after each ring, so a
			// district with three rings ends as one entry holding three polygons. A null or empty
			// point list stores nothing.
			for (List<DPoint> dPointList : pointList) {
				if (dPointList == null) {
					continue;
				}
				List<LatLng> latLngList = new ArrayList<LatLng>();
				PolygonOptions polygonOption = new PolygonOptions();
				for (DPoint dPoint : dPointList) {
					LatLng latLng = new LatLng(dPoint.getLatitude(), dPoint.getLongitude());
					latLngList.add(latLng);
				}
				polygonOption.addAll(latLngList);
				polygonOption.fillColor(context.getResources().getColor(R.color.fill));
				polygonOption.strokeColor(context.getResources().getColor(R.color.stroke));
				polygonOption.strokeWidth(4f);

				Polygon mPolygon = map.addPolygon(polygonOption);
				mPolygonList.add(mPolygon);
				drawnFences.put(fence.getFenceId(), mPolygonList);

			}
		}
	}

	/**
	 * 根据中心点和半径设置围栏
	 *
	 * @param center
	 * @param radius
	 * @param customId
	 */
	public final void addCircleFence(
		DPoint center, Float radius, Long customId) {
		// If the client has been cleared, it is rebuilt with the constructor's settings so that
		// the fence can still be registered.
		if (null == client) {
			client = new GeoFenceClient(context);
			client.createPendingIntent(GEOFENCE_BROADCAST_ACTION);
			client.setGeoFenceListener(this);
			client.setActivateAction(GeoFenceClient.GEOFENCE_IN | GeoFenceClient.GEOFENCE_OUT | GeoFenceClient.GEOFENCE_STAYED);
		}

		// The previous centre circle comes off the map before the new one is drawn, so only one
		// centre circle is visible.
		if (centerCircle != null) {
			centerCircle.remove();
			centerCircle = null;
		}

		centerFence = new GeoFence();
		centerFence.setType(GeoFence.TYPE_AMAPPOI);
		centerFence.setRadius(radius);
		centerFence.setCenter(center);
		// The id is the text of customId: 42L gives "42" and null gives "null". isCentre and the
		// create callback match on this text.
		centerFence.setFenceId(String.valueOf(customId));
		drawFence(centerFence);
		// The fence is also registered with client, whose broadcasts report entering and leaving it,
		// unless client holds the circle already or is still making it (adding); every other
		// registration goes once a create callback comes (onGeoFenceCreateFinished).
		boolean held = false;
		// Fences held by the client carry the id as their custom id, while the adding entries are
		// centerFence objects that carry it as their fence id, hence the two getters. Example: two
		// calls with the same centre, radius and id before any callback find the first call in
		// adding, so only one addGeoFence is made.
		for (GeoFence fence : client.getAllGeoFence()) {
			held |= isCentre(fence, fence.getCustomId());
		}
		for (GeoFence fence : adding) {
			held |= isCentre(fence, fence.getFenceId());
		}
		if (!held) {
			adding.add(centerFence);
			client.addGeoFence(center, radius, String.valueOf(customId));
		}
	}

	/** Whether fence, known under id, is the current centre circle: same radius, centre and id. */
	private boolean isCentre(GeoFence fence, String id) {
		// The radius is compared with == on floats and the centre with DPoint.equals, so only
		// exact values count as the same circle.
		return fence.getRadius() == centerFence.getRadius() && centerFence.getCenter().equals(fence.getCenter()) && centerFence.getFenceId().equals(id);
	}

	/*
	 * 添加中心点
	 *
	 */
	public void addCenterFence(LatLng center, Float radius, Long alsavanId) {

		centerPoint = new DPoint(center.latitude, center.longitude);

		addCircleFence(centerPoint, radius, alsavanId);
	}

	/**
	 * 添加新的围栏
	 */
	public void addAlsavanFromBean(AlsavanInfoBean infoBean) {
		TextHelper.newStringBuilderFrom("addCenterAlsavan() infoBean=>").append(infoBean.toString()).toString();
		// The point must be "lat,lng" text; null, empty or comma-free values are ignored.
		// "39.99,116.46" gives DPoint(39.99, 116.46), parts after the second are ignored, and a
		// non-numeric part makes Double.valueOf throw NumberFormatException.
		if (infoBean.getPonit() == null || infoBean.getPonit().length() == 0 || !infoBean.getPonit().contains(",")) {
			return;
		}

		String[] strings = infoBean.getPonit().split(",");
		centerPoint = new DPoint(Double.valueOf(strings[0]), Double.valueOf(strings[1]));

		addCircleFence(centerPoint, Float.valueOf(infoBean.getAlsavanRadius()), infoBean.getAlsavanId());
	}

	/**
	 * 第一个参数为回调的围栏对象、
	 * 第二个参数为错误码
	 * 第三个参数为客户自己设置的customId
	 *
	 * @param list
	 * @param errorCode
	 * @param customId
	 */
	@Override
	public void onGeoFenceCreateFinished(List<GeoFence> list, int errorCode, String customId) {
		// The client's worker takes the adds in order and answers each once, so this answers the first
		// circle still in adding.
		adding.remove(0);
		if (errorCode == GeoFence.ADDGEOFENCE_SUCCESS) {
			// The client holds only the current centre circle: every other registration goes, this
			// callback's own too when a later change has replaced it.
			for (GeoFence fence : client.getAllGeoFence()) {
				if (!isCentre(fence, fence.getCustomId())) {
					client.removeGeoFence(fence);
				}
			}
			for (GeoFence fence : list) {
				TextHelper.newStringBuilderFrom("fenid:").append(fence.getFenceId()).append(" customID:").append(customId).append(" ")
					.append(fenceMap.containsKey(fence.getFenceId())).toString();
				// putIfAbsent keeps the first fence object recorded for each fence id, and nothing
				// here removes entries.
				fenceMap.putIfAbsent(fence.getFenceId(), fence);
				// The centre fence is already on the map (addCircleFence draws it), so it is not
				// drawn a second time.
				if (centerFence != null && centerCircle != null && centerFence.getFenceId().equals(fence.getCustomId())) {
					// The drawn circle is also keyed under the client's fence id, next to the
					// custom-id key that drawFenceToMap used.
					drawnFences.putIfAbsent(fence.getFenceId(), centerCircle);
				}
			}
			TextHelper.newStringBuilderFrom("回调添加成功个数:").append(list.size()).toString();
			String str = "回调添加围栏个数:" + fenceMap.size();

			Message msg = handler.obtainMessage();
			msg.what = 0;
			msg.obj = list;
			handler.sendMessage(msg);
		} else {
			// Nothing is recorded for a failed add, but its adding entry has already been taken
			// off above, so later callbacks still line up with later adds.
			Message msg = Message.obtain();
			msg.what = 1;
			msg.arg1 = errorCode;
			handler.sendMessage(msg);
		}
	}


	/**
	 * 接收触发围栏后的广播
	 */
	public BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(GEOFENCE_BROADCAST_ACTION)) {
				Bundle bundle = intent.getExtras();
				//获取围栏行为：
				String fenceId = bundle.getString("fenceid");
				int fenceStatus = bundle.getInt("event");

				int errorCode = bundle.getInt("location_errorcode");
				String str = "定位失败" + errorCode;
				StringBuffer sb = new StringBuffer();
				// The enter, leave and stay texts name the fence id, and a location failure gives
				// only the failure text. An unknown status leaves the text empty, and that empty
				// text is still sent as what 2.
				switch (fenceStatus) {
					case GeoFence.STATUS_LOCFAIL:
						sb.append("定位失败");
						TextHelper.concat("定位失败", errorCode);
						break;
					case GeoFence.STATUS_IN:
						sb.append("进入围栏 ").append(fenceId);
						str = "进入围栏" + fenceId;
						break;
					case GeoFence.STATUS_OUT:
						sb.append("离开围栏 ").append(fenceId);
						str = "离开围栏" + fenceId;
						break;
					case GeoFence.STATUS_STAYED:
						sb.append("停留在围栏内 ").append(fenceId);
						break;
					default:
						break;
				}

				Message msg = Message.obtain();
				msg.obj = sb.toString();
				msg.what = 2;
				handler.sendMessage(msg);
			}
		}
	};


}

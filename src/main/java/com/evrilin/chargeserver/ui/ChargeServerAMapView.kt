/*
 * Hosts an AMap texture map in a FrameLayout and turns the map's centre point into an address for
 * the charging-service screen. Location fixes come from an AMapLocationClient that is created when
 * the map activates its location source; the first good fix moves the camera once and stops the
 * client. When a camera move finishes, the centre is reverse-geocoded asynchronously, and the
 * result becomes the stored AddressInfo, a centred marker and a callback to the address listener.
 * An EventBus address event takes a separate path: it sets the address directly and flags the next
 * camera finish to be skipped, so no geocode overwrites it. The host must forward onCreate,
 * onResume, onPause, onSaveInstanceState and onDestroy to this view.
 */
package com.evrilin.chargeserver.ui

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.LocationSource
import com.amap.api.maps.MapsInitializer
import com.amap.api.maps.TextureMapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult
import com.evrilin.chargeserver.R
import com.evrilin.chargeserver.TrackHelper
import com.evrilin.chargeserver.bean.AddressExtendInfo
import com.evrilin.chargeserver.bean.AddressInfo
import com.evrilin.chargeserver.bean.MapApiProvider
import com.evrilin.chargeserver.bean.OnAddressChangedListener
import com.evrilin.chargeserver.bean.event.AddressChangedEvent
import com.evrilin.chargeserver.bean.response.ChargeServerInitResponse
import com.evrilin.chargeserver.util.diyBackground
import com.evrilin.chargeserver.util.getAddress
import com.evrilin.common.config.Channel
import com.evrilin.common.kotlin.parseDouble
import com.evrilin.common.utils.BitmapUtils
import com.evrilin.common.utils.DensityUtils
import com.evrilin.common.utils.GaodeMapUtils
import com.evrilin.common.utils.HHLog
import com.evrilin.library.widget.getDimenPixel

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The view is its own location source and its own camera, touch, info-window and geocode listener,
 * so every map callback lands on this instance and reads the same fields.
 */
class ChargeServerAMapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), MapApiProvider, AMap.OnCameraChangeListener,
    AMap.OnMapTouchListener, AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener, AMap.InfoWindowAdapter,
    AMap.OnInfoWindowClickListener, LocationSource {
    companion object {
        /**
         * Zoom for every camera move made by locateTo; it lies within the 5 to 18 range set in
         * init.
         */
        private const val DEFAULT_ZOOM = 15f
    }

    /**
     * While this is null, or its serviceCityList is empty, updateCurrentMarker draws nothing.
     */
    private var chargeInit: ChargeServerInitResponse? = null
    private var onAddressChangedListener: OnAddressChangedListener? = null
    private var addressInfo: AddressInfo? = null
    private var addressExtendInfo: AddressExtendInfo? = null
    /**
     * Set by updateAddress so that the camera finish following its own animation is skipped
     * instead of reverse-geocoded; the next onCameraChangeFinish clears it.
     */
    private var isAddressDuplicatllyChanged = false
    private val aMapView: TextureMapView
    private val aMap: AMap
    private val geoCoderSearch: GeocodeSearch
    /**
     * Counts failed fixes starting at 1: the first failure raises it to 2, the second to 3, and
     * the third failure stops the client.
     */
    private var locateTimes = 1
    /**
     * The single info-window view returned by getInfoWindow; it is inflated against this layout
     * but not attached, and updateCurrentMarker toggles its children.
     */
    private val markerView: View = LayoutInflater.from(context).inflate(R.layout.hh_chargeserver_amap_address_info_window,this,false)
    private val markerAddressSupported = markerView.findViewById<View>(R.id.marker_address_supported)
    private val tvAddress = markerView.findViewById<TextView>(R.id.tv_address)
    private val markerAddressUnsupported = markerView.findViewById<View>(R.id.marker_address_unsupported)

    private var onLocationChangedListener: LocationSource.OnLocationChangedListener? = null
    private var locationClient: AMapLocationClient? = null
    /**
     * Target of resetLocation; it starts at a fixed coordinate and each successful location fix
     * replaces it.
     */
    private var originLatLng = LatLng(39.909604,116.397228)
    private var locationMarker: Marker? = null
    /**
     * Where the marker is placed and the point a geocode result must match; location fixes,
     * address events and camera finishes all set it.
     */
    private var curLatLng: LatLng? = null

    init {
        // Pairs with the unregister in onDestroy.
        EventBus.getDefault().register(this)
        TrackHelper.trackMap(true)
        // The privacy flags are set before any AMap component is built here.
        MapsInitializer.updatePrivacyShow(context, true, true)
        MapsInitializer.updatePrivacyAgree(context, true)
        aMapView = TextureMapView(context)
        addView(aMapView,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT)
        aMap = aMapView.map.apply {
            mapType = AMap
                .MAP_TYPE_NORMAL
            maxZoomLevel = 18f
            minZoomLevel = 5f
            val bitmap = BitmapFactory.decodeResource(resources, R.drawable.hh_chargeserver_ic_location_anchor)
            // Scales the anchor drawable to 45dp square, so the location icon keeps a fixed size
            // whatever the drawable's resolution.
            val bitmap1 = BitmapUtils.zoomImg(bitmap, DensityUtils.dp2px(getContext(), 45f), DensityUtils.dp2px(getContext(), 45f))
            // 自定义定位图标
            val myLocationStyle = MyLocationStyle().strokeColor(Color.TRANSPARENT).radiusFillColor(Color.TRANSPARENT)
                .myLocationIcon(BitmapDescriptorFactory.fromBitmap(bitmap1))
                .myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER)
                .showMyLocation(true)
            // The style rotates the icon with the device without recentring the map, and the
            // transparent stroke and fill hide the accuracy circle.
            setMyLocationStyle(myLocationStyle)
            // With this view as location source, setting isMyLocationEnabled below makes the map
            // call activate, which is where the location client is created.
            setLocationSource(this@ChargeServerAMapView)
            setOnCameraChangeListener(this@ChargeServerAMapView)
            setOnMapTouchListener(this@ChargeServerAMapView)
            setInfoWindowAdapter(this@ChargeServerAMapView)
            setOnInfoWindowClickListener(this@ChargeServerAMapView)
            // Returning true consumes marker taps; the info window is opened by
            // updateCurrentMarker instead.
            setOnMarkerClickListener {
                true
            }
            isMyLocationEnabled = true
        }
        GaodeMapUtils.getInstance().setMapCustomStyleFile(context, aMap)
        val uiSettings = aMap.uiSettings
        uiSettings.isRotateGesturesEnabled = false //旋转手势
        uiSettings.isScrollGesturesEnabled = true //滑动手势
        uiSettings.isZoomGesturesEnabled = true //放大缩小手势
        uiSettings.isTiltGesturesEnabled = false //倾斜手势
        uiSettings.isZoomControlsEnabled = false //地图缩放控制按钮
        uiSettings.isMyLocationButtonEnabled = false //我的位置按钮
        // Zooming around the map centre keeps the centre point, and so the geocoded address, fixed
        // during pinch zoom.
        uiSettings.isGestureScaleByMapCenter = true
        geoCoderSearch = GeocodeSearch(context)
        geoCoderSearch.setOnGeocodeSearchListener(this)
    }

    /**
     * 定位
     */
    fun startLocation(){
        // Does nothing until activate has created the client; activate does not start it, so fixes
        // arrive only after this call.
        locationClient?.startLocation()
    }

    /**
     * 停止定位
     */
    fun stopLocation(){
        locationClient?.stopLocation()
    }

    /**
     * 重新定位
     */
    fun resetLocation(){
        // Animates back to the last good fix, or to the default coordinate if no fix has arrived.
        locateTo(originLatLng)
    }

    fun setOnAddressChangedListener(onAddressChangedListener: OnAddressChangedListener?){
        this.onAddressChangedListener = onAddressChangedListener
    }

    /**
     * If an address is already known, redraws the marker with source 1 so its supported or
     * unsupported state follows the new city list.
     */
    fun loadDataFrom(serverInitResponse: ChargeServerInitResponse){
        chargeInit = serverInitResponse
        addressInfo?.let {
            updateCurrentMarker(it.markerAddress?:"",1)
        }
    }

    /**
     * 激活定位
     */
    override fun activate(listener: LocationSource.OnLocationChangedListener) {
        HHLog.e("activate")
        onLocationChangedListener = listener
        // An existing client is reused, so a repeated activate only replaces the listener; the
        // 1000 ms interval matters little because onLocationChanged stops the client after the
        // first good fix.
        if (locationClient == null) {
            locationClient = AMapLocationClient(context.applicationContext).apply {
                setLocationOption(
                    AMapLocationClientOption()
                        .setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
                        .setInterval(1000)
                        .setNeedAddress(true)
                        .setGpsFirst(true)
                )
                setLocationListener(this@ChargeServerAMapView)
            }

        }
    }

    /**
     * 停止定位
     */
    override fun deactivate() {
        // Destroys the client so a later activate builds a fresh one; onDestroy also runs this.
        HHLog.e("deactivate")
        onLocationChangedListener = null
        locationClient?.let {
            it.stopLocation()
            it.onDestroy()
        }
        locationClient = null
    }

    override fun onLocationChanged(location: AMapLocation?) {
        //定位结果回调，重写此方法
        HHLog.e("onLocationChanged latitude=${location?.latitude},longitude=${location?.longitude}")
        location?: return;
        // errorCode 0 means success: the fix goes to the map's location layer, becomes the reset
        // target and current point, and the camera jumps without animation.
        if (location.errorCode == 0 ){
            stopLocation()
            onLocationChangedListener?.onLocationChanged(location)
            val latLng = LatLng(location.latitude,location.longitude)
            curLatLng = latLng
            originLatLng = latLng
            locateTo(latLng,false)
            return
        }

        if (locateTimes < 3){
            locateTimes++
        }else{
            stopLocation()
        }
    }

    /**
     * Runs on the main thread for each AddressChangedEvent: coordinates go through parseDouble,
     * the camera animates to the point, the marker is redrawn with source 2, and the listener is
     * told without any geocode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateAddress(event: AddressChangedEvent){
        addressInfo = event.addressInfo
        addressExtendInfo = event.addressExtendInfo
        //刷新marker
        isAddressDuplicatllyChanged = true
        val lat = addressInfo?.latitude.parseDouble()
        val lng = addressInfo?.longitude.parseDouble()
        val latLng = LatLng(lat,lng)
        curLatLng = latLng
        locateTo(latLng)
        updateCurrentMarker(addressInfo?.markerAddress?:"",2)
        onAddressChangedListener?.onAddressChanged(addressInfo, addressExtendInfo)
    }

    /**
     * anim false jumps with moveCamera, as used for location fixes; true animates there with
     * animateCamera.
     */
    private fun locateTo(latLng: LatLng,anim: Boolean = true){
        if (anim){
            aMap.animateCamera(
                CameraUpdateFactory.newLatLngZoom(
                    latLng,
                    DEFAULT_ZOOM)
            )
        }else{
            aMap.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    latLng,
                    DEFAULT_ZOOM)
            )
        }
    }

    override fun onTouch(motionEvent: MotionEvent?) {
        when (motionEvent?.action) {
            // Each finger-down reports TrackHelper.trackMap(false), whereas init reports true.
            MotionEvent.ACTION_DOWN ->TrackHelper.trackMap(false)
        }
    }

    override fun onCameraChange(cameraPosition: CameraPosition?) {
    }

    override fun onCameraChangeFinish(cameraPosition: CameraPosition?) {
        //地图中心经纬度坐标
        HHLog.e("onCameraChangeFinish latitude=${cameraPosition?.target?.latitude},longitude=${cameraPosition?.target?.longitude}  ")
        // No geocode runs while there is no listener, since the result would have no consumer.
        if (cameraPosition != null && onAddressChangedListener != null) {
            if (isAddressDuplicatllyChanged) {
                isAddressDuplicatllyChanged = false
                return
            }
            // curLatLng is set before the async query so that stale answers can be dropped: if the
            // user drags from A to B before A's result returns, A's point no longer equals
            // curLatLng and onRegeocodeSearched ignores it.
            curLatLng = cameraPosition.target
            // A 20 radius with "all" extensions, so the result carries the POIs used for the
            // address text.
            val query = RegeocodeQuery(
                LatLonPoint(
                    cameraPosition.target.latitude,
                    cameraPosition.target.longitude,
                ),20f,"all")
            query.extensions = "all"
            geoCoderSearch.getFromLocationAsyn(query)
        }
    }


    /**
     * 根据经度纬度得到地址
     */
    override fun onRegeocodeSearched(result: RegeocodeResult?, rCode: Int) {
        HHLog.e("onRegeocodeSearched rCode $rCode")
        if (result == null || rCode != AMapException.CODE_AMAP_SUCCESS) {
            return
        }
        // Rebuilds the query point as a LatLng for the equality test against curLatLng.
        val ltLng = LatLng(result.regeocodeQuery.point.latitude,
            result.regeocodeQuery.point.longitude)
        if (curLatLng != ltLng){
            HHLog.e("onRegeocodeSearched return")
            return
        }
        val regeocodeAddress = result.regeocodeAddress
        val pois = regeocodeAddress.pois
        val firstPoi = pois.getOrNull(0)
        val addressInfo = AddressInfo().apply {
            latitude = result.regeocodeQuery?.point?.latitude.toString()
            longitude = result.regeocodeQuery?.point?.longitude.toString()
            province = result.regeocodeAddress?.province?:""
            city = result.regeocodeAddress?.city?:""
            distinct = result.regeocodeAddress?.district?:""
            distinctCode = result.regeocodeAddress?.adCode?:""
            // With a POI the address is city, district and POI title joined, for example X, Y and
            // Z giving XYZ; with no POI it is the formatted address.
            var addressStr = firstPoi?.let {
                city+distinct+it.title
            }
            if (addressStr == null) {
                addressStr = result.regeocodeAddress?.formatAddress?:""
            }
            address =  addressStr
            val firstTitle = firstPoi?.title?:""
            // The marker label prefers the short POI title and falls back to the formatted address
            // when the title is missing or empty.
            markerAddress = if (firstTitle.isEmpty()) result.regeocodeAddress.formatAddress else firstTitle
        }
        this.addressInfo = addressInfo
        updateCurrentMarker(addressInfo.markerAddress?:"",0)
        onAddressChangedListener?.onAddressChanged(this.addressInfo, addressExtendInfo)
    }

    /**
     * source is only logged: 0 from a geocode, 1 from loadDataFrom, 2 from an address event. The
     * early returns mean a marker exists only once both a listener and service cities are present.
     */
    private fun updateCurrentMarker(markerAddress: String,source: Int){
        onAddressChangedListener?:return
        chargeInit?.serviceCityList.isNullOrEmpty().apply {
            if (this){
                return
            }
        }
        HHLog.e("updateCurrentMarker markerAddress $markerAddress, source $source ")
        var marker = locationMarker
        if (marker == null) {
            val view = View.inflate(
                context,
                R.layout.hh_chargeserver_amap_address_marker,
                null
            )
            // The marker layout is rendered once into a bitmap, and that bitmap is recycled right
            // after the descriptor is built from it.
            val measureBitmap = BitmapUtils.getBitmapFromView(view)
            val bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(measureBitmap)
            measureBitmap.recycle()
            val markerOptions = MarkerOptions().position(curLatLng)
                .anchor(0.45f,0.480f).setInfoWindowOffset(0, context.getDimenPixel(R.dimen.hh_dp_16)).icon(
                bitmapDescriptor)

             // setToTop keeps the marker above other overlays, and showInfoWindow opens
             // markerView, whose children are toggled below.
             marker = aMap.addMarker(markerOptions).apply {
                setToTop()
                showInfoWindow()
            }
            locationMarker = marker
        } else {
            marker.position = curLatLng
        }
        // Pins the marker to the view's centre pixel, so it stays mid-screen while the map pans
        // under it, matching the point that gets geocoded.
        locationMarker?.setPositionByPixels(aMapView.width/2,aMapView.height/2)
        // Checks the stored address's district code; if it is supported the label is updated and
        // shown, otherwise only the unsupported view shows and the label is left unchanged.
        if (chargeInit!!.checkCitySupported(addressInfo?.distinctCode)){
            tvAddress.text = markerAddress
            // Only for this channel does the supported background take the server's theme colour.
            if (Channel.ZEEKR == Channel.current()){
                markerAddressSupported.diyBackground(chargeInit?.themeColor?:"", "")
            }
            markerAddressSupported.visibility = View.VISIBLE
            markerAddressUnsupported.visibility = View.GONE
        }else{
            markerAddressUnsupported.diyBackground("#903C15", "")
            markerAddressUnsupported.visibility = View.VISIBLE
            markerAddressSupported.visibility = View.GONE
        }
    }

    override fun onGeocodeSearched(result: GeocodeResult?, rCode: Int) {

    }

    /**
     * The same view is returned for every marker, so the whole info window is custom and
     * getInfoContents is not used.
     */
    override fun getInfoWindow(marker: Marker?): View {
        return markerView
    }

    override fun getInfoContents(marker: Marker?): View? {
        return null
    }

    /**
     * Acts only once an address exists, and passes that address to getAddress.
     */
    override fun onInfoWindowClick(marker: Marker?) {
        addressInfo?.let {
            TrackHelper.trackMyLocation(false)
            getAddress(context, it)
        }
    }

    fun onCreate(bundle: Bundle?) {
        aMapView.onCreate(bundle)
    }
    fun onSaveInstanceState(bundle: Bundle?) {
        aMapView.onSaveInstanceState(bundle)
    }

    fun onResume() {
        aMapView.onResume()
    }

    fun onPause() {
        aMapView.onPause()
    }

    /**
     * Unregisters from the bus, tears down the location client, removes the marker and listener,
     * then clears and destroys the map.
     */
    fun onDestroy() {
        EventBus.getDefault().unregister(this)
        deactivate()
        locationMarker?.destroy()
        locationMarker = null
        onAddressChangedListener = null
        aMap.clear()
        aMapView.onDestroy()
    }

    override fun getMapApprovalNumber(): String {
        // Returns the SDK's approval text, or the fixed string when the SDK gives null or an empty
        // value.
        return aMap.mapContentApprovalNumber?.let { if(it.isEmpty())"GS(2019)6378号 | GS(2020)2189号"else it }?:"GS(2019)6378号 | GS(2020)2189号"
    }
}

/*
 * Implements the SDK's privacy controller by answering each permission and device-identifier query
 * from the owning AdLoader's deviceInfo. The boolean methods pass a flag straight through.
 * getImeis, getInstalledPackages and getLocation reshape the data, returning null in place of an
 * empty array, an empty list or a missing location. owner.deviceInfo is read on every call, so
 * answers follow its state at the moment the SDK asks.
 */
package ks.adapter;

import com.bytedance.msdk.adapter.ks.base.config.IMediationLocation;
import com.kwad.sdk.api.KsCustomController;

import java.util.List;

// 私有用户信息控制器
public final class KsCustomControllerImpl extends KsCustomController {
    
    public final AdLoader owner;
    
    public KsCustomControllerImpl(AdLoader adLoader) {
        this.owner = adLoader;
    }
    
    @Override
    public boolean canReadInstalledPackages() {
        // The installed-packages permission is answered from deviceInfo.appList().
        return owner.deviceInfo.appList();
    }
    

    @Override
    public boolean canReadLocation() {
        return owner.deviceInfo.isCanUseLocation();
    }
    
    @Override
    public boolean canUseMacAddress() {
        return owner.deviceInfo.isCanUseMacAddress();
    }
    
    @Override
    public boolean canUseNetworkState() {
        // The network-state permission is answered from the Wi-Fi state flag.
        return owner.deviceInfo.isCanUseWifiState();
    }
    
    @Override
    public boolean canUseOaid() {
        return owner.deviceInfo.isCanUseOaid();
    }
    
    @Override
    public boolean canUsePhoneState() {
        return owner.deviceInfo.isCanUsePhoneState();
    }
    
    @Override
    public boolean canUseStoragePermission() {
        // Storage permission follows the write-external flag.
        return owner.deviceInfo.isCanUseWriteExternal();
    }
    
    @Override
    public String getAndroidId() {
        return owner.deviceInfo.getAndroidId();
    }
    
    @Override
    public String getImei() {
        return owner.deviceInfo.getDevImei();
    }
    
    @Override
    public String[] getImeis() {
        // Copies the list into an array one element at a time. A null or empty list gives null,
        // not a zero-length array.
        String[] imeis = null;
        List<String> imeiList = owner.deviceInfo.getDevImeis();
        if (imeiList != null && !imeiList.isEmpty()) {
            imeis = new String[imeiList.size()];
            for (int i = 0; i < imeiList.size(); i++) {
                imeis[i] = imeiList.get(i);
            }
        }
        return imeis;
    }
    
    @Override
    public List<String> getInstalledPackages() {
        // An empty list is returned as null. A non-empty list is returned as the same list
        // deviceInfo gave.
        List<String> list = null;
        List<String> appList = owner.deviceInfo.getAppList();
        if (appList != null && !appList.isEmpty()) {
            list = appList;
        }
        return list;
    }
    
    @Override
    public android.location.Location getLocation() {
        android.location.Location location = null;
        IMediationLocation locationInfo = owner.deviceInfo.getLocation();
        if (locationInfo != null) {
            // Builds a Location with an empty provider name and sets only latitude and longitude.
            // All other fields keep their Location defaults.
            location = new android.location.Location("");
            location.setLatitude(locationInfo.getLatitude());
            location.setLongitude(locationInfo.getLongitude());
        }
        return location;
    }
    
    @Override
    public String getMacAddress() {
        return owner.deviceInfo.getMacAddress();
    }
    
    @Override
    public String getOaid() {
        return owner.deviceInfo.getDevOaid();
    }
}

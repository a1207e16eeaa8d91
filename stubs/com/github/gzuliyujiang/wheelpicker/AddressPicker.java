// Stand-in for AndroidPicker's WheelPicker (com.github.gzuliyujiang, not served here), written from this app's calls:
// a bottom dialog with linked province / city (/ county) wheels, its data read from the app's asset
// "china_address.json" ([{"name", "cities": [{"name", "counties": [names]}]}]); mode 0 picks province, city
// and county, mode 1 province and city (county null).
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.github.gzuliyujiang.wheelpicker.contract.OnAddressPickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;
import com.github.gzuliyujiang.wheelpicker.widget.LinkageWheelLayout;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class AddressPicker extends PickerDialog {
    static final String DATA_FILE = "china_address.json";
    private final LinkageWheelLayout wheelLayout;
    private final List<ProvinceEntity> provinces;
    private OnAddressPickedListener listener;
    private int mode;

    public AddressPicker(Activity activity) {
        super(activity);
        provinces = load(activity);
        wheelLayout = new LinkageWheelLayout(activity);
        body.addView(wheelLayout);
        wheelLayout.setOnWheelChangedListener((wheel, index) -> {
            if (wheel == 0) fillCities(index, 0);
            else if (wheel == 1) fillCounties(wheelLayout.getSelectedIndex(0), index, 0);
        });
        wheelLayout.setItems(0, names(provinces), 0);
        fillCities(0, 0);
    }

    public void setAddressMode(int mode) {
        this.mode = mode;
        wheelLayout.setWheelVisible(2, mode == 0);
    }

    public LinkageWheelLayout getWheelLayout() {
        return wheelLayout;
    }

    public void setOnAddressPickedListener(OnAddressPickedListener listener) {
        this.listener = listener;
    }

    @Override
    void onOk() {
        if (listener == null || provinces.isEmpty()) return;
        ProvinceEntity p = provinces.get(wheelLayout.getSelectedIndex(0));
        CityEntity c = p.getCityList().isEmpty() ? null : p.getCityList().get(wheelLayout.getSelectedIndex(1));
        CountyEntity county = mode != 0 || c == null || c.getCountyList().isEmpty() ? null : c.getCountyList().get(wheelLayout.getSelectedIndex(2));
        listener.onAddressPicked(p, c, county);
    }

    private void fillCities(int province, int city) {
        List<CityEntity> cities = provinces.isEmpty() ? new ArrayList<>() : provinces.get(province).getCityList();
        wheelLayout.setItems(1, names(cities), city);
        fillCounties(province, city, 0);
    }

    private void fillCounties(int province, int city, int county) {
        List<CityEntity> cities = provinces.isEmpty() ? new ArrayList<>() : provinces.get(province).getCityList();
        wheelLayout.setItems(2, names(cities.isEmpty() ? new ArrayList<>() : cities.get(city).getCountyList()), county);
    }

    private static String[] names(List<?> list) {
        String[] out = new String[list.size()];
        for (int i = 0; i < out.length; i++) {
            Object o = list.get(i);
            out[i] = o instanceof ProvinceEntity ? ((ProvinceEntity) o).getName()
                    : o instanceof CityEntity ? ((CityEntity) o).getName() : ((CountyEntity) o).getName();
        }
        return out;
    }

    private static List<ProvinceEntity> load(Context context) {
        List<ProvinceEntity> result = new ArrayList<>();
        try (InputStream in = context.getAssets().open(DATA_FILE)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) bytes.write(buf, 0, n);
            JSONArray ps = new JSONArray(bytes.toString("UTF-8"));
            for (int i = 0; i < ps.length(); i++) {
                JSONObject p = ps.getJSONObject(i);
                JSONArray cs = p.getJSONArray("cities");
                List<CityEntity> cities = new ArrayList<>();
                for (int j = 0; j < cs.length(); j++) {
                    JSONObject c = cs.getJSONObject(j);
                    JSONArray ks = c.getJSONArray("counties");
                    List<CountyEntity> counties = new ArrayList<>();
                    for (int k = 0; k < ks.length(); k++) counties.add(new CountyEntity(ks.getString(k)));
                    cities.add(new CityEntity(c.getString("name"), counties));
                }
                result.add(new ProvinceEntity(p.getString("name"), cities));
            }
        } catch (Exception e) {
            Log.e("AddressPicker", "cannot read " + DATA_FILE, e);
        }
        return result;
    }
}

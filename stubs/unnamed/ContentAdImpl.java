// Stand-in for AdMob's content-ad implementation: its assets as the code reads them.
package unnamed;

import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

public class ContentAdImpl extends ContentAd {
    public Source source;
    public List<BaseNativeAd.Image> images = new ArrayList<>();
    public AdImage logo;
    public CharSequence headline;

    @Override
    public CharSequence getHeadline() {
        return headline;
    }

    public interface Source {
        String getBody() throws RemoteException;

        String getCallToAction() throws RemoteException;

        String getAdvertiser() throws RemoteException;
    }
}

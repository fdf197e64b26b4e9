/*
 * Shows a size chart. The factory stores an HTML fragment and an image URL in the fragment
 * arguments. On each view creation both values are read back, the HTML is wrapped in a styled page
 * and loaded into a WebView, and the image is fetched into an image view with Glide. The image
 * area is visible only when an activity is attached and the URL is not null.
 */
package com.app.buyjama.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.app.buyjama.R;
import com.app.buyjama.Utility.Logs;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class SizeChartFragment extends Fragment {

    /**
     * Empty by default but always overwritten in onCreateView; getString returns null for a
     * missing key, and concatenating null puts the literal text null in the page, as in
     * <body>null</body>.
     */
    private String details = "";
    private String image = "";

    WebView web_view;
    AppCompatImageView size_chart_image;
    LinearLayout image_layout;

    /**
     * Values go in the arguments, which the system keeps when it recreates the fragment. A null
     * image hides the image area; an empty string still shows it.
     */
    public static SizeChartFragment createInstance(String details, String image) {
        SizeChartFragment fragmentFirst = new SizeChartFragment();
        Bundle args = new Bundle();
        args.putString("details", details);
        args.putString("image", image);
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_size_chart, container, false);
        // Assumes the fragment was built through createInstance; without arguments getArguments()
        // returns null and this line throws.
        details = getArguments().getString("details");
        image = getArguments().getString("image");

        /////////////////////////init web_view///////////////////////////
        web_view = view.findViewById(R.id.web_view);
        WebSettings settings = web_view.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(false);
        // setInitialScale takes a percentage, and getDimension returns pixels for the current
        // density, so the same resource yields a different scale on different screens.
        web_view.setInitialScale((int) getResources().getDimension(R.dimen._50sdp));
        // With the wide viewport off, the page lays out to the WebView's own width rather than a
        // wider desktop-style viewport.
        settings.setUseWideViewPort(false);
        // details is inserted as raw HTML. Markup in it is rendered, not escaped. The asset base
        // lets the page read the bundled font.
        web_view.loadDataWithBaseURL("file:///android_asset/", getData(details), "text/html", "UTF-8", null);

        ////////////////////////////////////init image//////////////////////////////////////////////
        size_chart_image = view.findViewById(R.id.size_chart_image);
        image_layout = view.findViewById(R.id.image_layout);
        Logs.print("======get=====", image + "======================activity is================" + getActivity());
        // Glide.with needs an attached activity, so a detached fragment hides the image area even
        // when a URL is present.
        if (getActivity() != null && image != null) {
            // Waits up to 60 * 1000 = 60000 ms for the load and caches both the source and the
            // transformed image on disk; the placeholder colour fills the view until the image
            // arrives.
            Glide.with(getActivity())
                    .applyDefaultRequestOptions(RequestOptions.timeoutOf(60 * 1000))
                    .load(image)
                    .placeholder(R.color.placeholder_color)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(size_chart_image);
            image_layout.setVisibility(View.VISIBLE);
        } else {
            image_layout.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Concatenates data untouched into a page whose style declares a font from the app assets and
     * justifies the body text; for example, <p>S 36</p> becomes ...</head><body><p>S
     * 36</p></body></html>.
     */
    private String getData(String data) {
        String head = "<html><head>" +
                "<style type=\"text/css\">" +
                "@font-face {" +
                "font-family: MyFont;" +
                "src: url(\"file:///android_asset/fonts/default.ttf\")" +
                "}" +
                "body {" +
                "font-family: MyFont;" +
                "text-align: justify;" +
                "}" +
                "</style>" +
                "</head>";
        head = head + "<body>" + data + "</body></html>";
        return head;
    }
}

package ru.obneto.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import ru.obneto.R;

/**
 * One guide page: the drawable given as "image" (the view the parallax transformer moves) with
 * its "title" and "subtitle".
 */
public class StartScreensParallaxFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_start_screen, container, false);
        Bundle args = getArguments();
        ((ImageView) view.findViewById(R.id.image)).setImageResource(args.getInt("image"));
        ((TextView) view.findViewById(R.id.tvTitle)).setText(args.getString("title"));
        ((TextView) view.findViewById(R.id.tvSubtitle)).setText(args.getString("subtitle"));
        return view;
    }
}

/*
 * Empty Fragment that adds no layout, state or behaviour of its own.
 */
package com.syrivel.asistentesherpa.iu.fragments;

import androidx.fragment.app.Fragment;

public class FragmentHoyCarMode extends Fragment {
}

// Stand-in for androidx.databinding.DataBindingComponent (data-binding runtime): the per-binding adapter holder, unused here.
package androidx.databinding;

public interface DataBindingComponent {
}

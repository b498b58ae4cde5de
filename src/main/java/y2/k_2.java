/*
 * Rebuilds a Scope from a Parcel. It reads field headers until the end offset returned by
 * b3.b_2.o, takes field 1 as the version code and field 2 as the scope string, and skips any other
 * field id through b3.b_2.n. It then calls b3.b_2.h with the end offset and builds the Scope.
 */
package y2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

public final class k_2 implements Parcelable.Creator<Scope> {
  @Override
  public final Scope createFromParcel(Parcel parcel) {
    // These defaults stay when a field is absent: version 0 and a null scope string.
    int versionCode = 0;
    String scopeUri = null;
    int end = b3.b_2.o(parcel);
    while (parcel.dataPosition() < end) {
      int dataPosition = parcel.readInt();
      // The low 16 bits of the header hold the field id.
      switch ((char) dataPosition) {
        case 1:
          versionCode = b3.b_2.k(parcel, dataPosition);
          break;
        case 2:
          scopeUri = b3.b_2.d(parcel, dataPosition);
          break;
        default:
          b3.b_2.n(parcel, dataPosition);
          break;
      }
    }
    b3.b_2.h(parcel, end);
    return new Scope(versionCode, scopeUri);
  }

  @Override
  public final Scope[] newArray(int i) {
    return new Scope[i];
  }
}

#!/usr/bin/env bash
# Links the app's res with the res of the AARs that build/android-libs unpacked, using
# Debian's aapt 1: writes the resource package Robolectric loads (target/android/app.ap_)
# and every R class (target/generated-sources/r).
set -euo pipefail
cd "$(dirname "$0")/.."
UNPACKED=build/android-libs/target/unpacked
T=target/android
GEN=target/generated-sources/r
rm -rf "$T" "$GEN"
mkdir -p "$T/res" "$GEN"
res_args=() packages=()
for dir in "$UNPACKED"/*/; do
  name=$(basename "$dir")
  packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] || continue
  cp -r "$dir/res" "$T/res/$name"
  # aapt 1 rejects three forms that aapt2 accepts: they are rewritten in the copies.
  find "$T/res/$name" -path '*/values*' -name '*.xml' -exec perl -pi -e '
    s/<id name="([^"]*)"\s*\/>/<item type="id" name="$1"\/>/g;
    s/(<attr\b[^>]*?)\s+format="[^"]*"([^>]*name="android:)/$1$2/g;
    s/(<attr\b[^>]*name="android:[^"]*"[^>]*?)\s+format="[^"]*"/$1/g;' {} +
  find "$T/res/$name" -path '*/layout*' -name '*.xml' -exec perl -pi -e 's/"\@id\//"\@+id\//g' {} +
  res_args+=(-S "$T/res/$name")
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --non-constant-id \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$GEN" --extra-packages "$extra" -F "$T/app.ap_"
# The first commit holds androidx.appcompat.R$string and androidx.fragment.R$id as top-level
# classes; the generated nested classes of the same binary names give way to them.
perl -0pi -e 's/\n    public static final class string \{.*?\n    \}//s' "$GEN/androidx/appcompat/R.java"
perl -0pi -e 's/\n    public static final class id \{.*?\n    \}//s' "$GEN/androidx/fragment/R.java"
# Robolectric finds the app's resources and manifest through this file.
mkdir -p target/test-classes/com/android/tools
cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/app.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.lmjsty.jisutiyu
PROPS

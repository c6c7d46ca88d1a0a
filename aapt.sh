#!/usr/bin/env bash
# Build step (run by Maven at generate-sources): unpacks the AARs that Maven resolved
# into target/classes, runs Debian's aapt to make R and target/resources.ap_, and
# writes Robolectric's test_config.properties.
set -euo pipefail
shopt -s nullglob
base=$(cd "$(dirname "$0")" && pwd)
target="$base/target"
mkdir -p "$target/classes" "$target/aar" "$target/generated-sources/r" "$target/test-classes/com/android/tools"
res_args=()
for aar in "$target"/dependency-aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aar/$name"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$target/classes"
    if [ -d "$dir/libs" ]; then
      for jar in "$dir"/libs/*.jar; do unzip -qo "$jar" -d "$target/classes"; done
    fi
  fi
  case "$name" in
    *.ultra-ptr-*|*.drawee-*|*.recyclerview-v7-*) res_args+=(-S "$dir/res") ;;
  esac
done
rm -rf "$target/classes/META-INF"
aapt package -f -m --auto-add-overlay \
  -J "$target/generated-sources/r" \
  -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res_args[@]}" \
  --extra-packages in.srain.cube.views.ptr:com.facebook.drawee:android.support.v7.recyclerview \
  -I /usr/share/android-framework-res/framework-res.apk \
  -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.duowan.bi
PROPS

#!/bin/bash
# 1) explode AARs copied by maven-dependency-plugin (target/aars/{main,test}/*.aar)
# 2) merge their classes.jar (+libs/*.jar) into target/classes or target/test-classes
# 3) aapt (Debian, v10): R.java for app + extra + every AAR package, and a binary resources apk
# 4) com/android/tools/test_config.properties for Robolectric
set -euo pipefail
APP_PKG="$1"; EXTRA="${2:-}"
B=target; OUT=$B/generated-sources/r
mkdir -p $B/classes $B/test-classes/com/android/tools
for scope in main test; do
  dest=$B/classes; [ $scope = test ] && dest=$B/test-classes
  for aar in $B/aars/$scope/*.aar; do
    [ -e "$aar" ] || continue
    d="${aar%.aar}"
    if [ ! -f "$d/.done" ] || [ "$aar" -nt "$d/.done" ]; then
      rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
      for j in "$d/classes.jar" "$d"/libs/*.jar; do
        if [ -f "$j" ]; then unzip -qq -o "$j" -d "$dest" -x 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*' 2>/dev/null || true; fi
      done
      [ -d "$d/res" ] && python3 build/fix-res-aapt1.py "$d/res"
      touch "$d/.done"
    fi
  done
done
rm -rf "$OUT"; mkdir -p "$OUT"
RES_ARGS=(-S src/main/res); PKGS=()
[ -n "$EXTRA" ] && PKGS+=(${EXTRA//:/ })
for d in $B/aars/main/*/; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && RES_ARGS+=(-S "$d/res")
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$p" ] && PKGS+=("$p")
done
EXTRA_ALL=$(printf '%s\n' "${PKGS[@]}" | sort -u | grep -v -x "$APP_PKG" | paste -sd: -)
ASSETS=(); [ -d src/main/assets ] && ASSETS=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  "${RES_ARGS[@]}" "${ASSETS[@]}" -J "$OUT" --extra-packages "$EXTRA_ALL" \
  -F $B/resources.ap_
cat > $B/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$(pwd)/$B/resources.ap_
android_custom_package=$APP_PKG
P
echo "android-prep: $(find "$OUT" -name R.java | wc -l) R.java files, $(ls -d $B/aars/main/*/ | wc -l) main AARs"
# the stand-in for the native key library that HttpSecretKey loads (stubs/native)
if [ -d stubs/native ]; then
  mkdir -p $B/native
  JH="${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(which javac)")")")}"
  for c in stubs/native/*.c; do
    [ -e "$c" ] || continue
    so=$B/native/lib$(basename "${c%.c}").so
    [ "$so" -nt "$c" ] || gcc -shared -fPIC -O2 -I"$JH/include" -I"$JH/include/linux" -o "$so" "$c"
  done
fi

#!/usr/bin/env bash
# Build step run by Maven at generate-sources: unpacks the AARs that Maven copied to target/aar,
# puts their classes on the class path and compiles the resources with Debian's aapt into the
# resource package that Robolectric reads, making R for the app's packages and the libraries'.
set -euo pipefail
cd "$(dirname "$0")"
T=${1:-target}
A=$T/aar
GEN=$T/generated-sources/r
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
# App packages that use an R of their own; those whose R is in the sources are left out.
APP_PACKAGES="com.fenvovio.baselibrary com.fenvovio.game com.fenvovio.mine com.fenvovio.neighborhoodlife com.fenvovio.neighborhoodmarket com.fenvovio.idleshare com.fenvovio.imlibrary com.fenvovio.communityservice"

# unzip exits 11 when the META-INF exclusion matches nothing
unjar() { unzip -qo "$1" -d "$2" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]; }

mkdir -p "$T/classes" "$T/test-classes" "$GEN" "$A/x"
res=(-S src/main/res)
pkgs=$APP_PACKAGES
for kind in main test; do
  out=$T/classes
  [ "$kind" = test ] && out=$T/test-classes
  for aar in "$A/$kind"/*.aar; do
    [ -f "$aar" ] || continue
    d=$A/x/$(basename "$aar" .aar)
    if [ ! -f "$d/.unpacked-$kind" ]; then
      mkdir -p "$d"
      unzip -qo "$aar" -d "$d"
      if [ -f "$d/classes.jar" ]; then unjar "$d/classes.jar" "$out"; fi
      for jar in "$d"/libs/*.jar; do
        if [ -f "$jar" ]; then unjar "$jar" "$out"; fi
      done
      touch "$d/.unpacked-$kind"
    fi
    if [ "$kind" = main ] && [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      res+=(-S "$d/res")
      pkgs="$pkgs $(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
    fi
  done
done

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
  -I "$FRAMEWORK" -J "$GEN" -F "$T/resources.ap_" \
  --extra-packages "$(echo $pkgs | tr ' ' ':')"

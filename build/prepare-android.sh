#!/bin/bash
# Unpacks the AARs that Maven copied to $1/aar: their classes.jar (and libs/*.jar) go into
# $1/classes, which is on the compile and test class paths, and their res/ go to aapt. Debian's aapt then makes R for the app and for each library
# with resources, and the resource package (app.ap_) that Robolectric loads.
set -euo pipefail
target="$1"
framework="$2"
root="$(cd "$(dirname "$0")/.." && pwd)"
unpacked="$target/aar-unpacked"
classes="$target/classes"
rm -rf "$unpacked" "$target/generated-sources/r"
mkdir -p "$unpacked" "$classes" "$target/generated-sources/r"

res_args=()
packages=()
for aar in "$target"/aar/*.aar; do
  name="$(basename "$aar" .aar)"
  dir="$unpacked/$name"
  mkdir -p "$dir"
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$classes"
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

extra="$(IFS=:; echo "${packages[*]}")"
aapt package -f -m --auto-add-overlay \
  -M "$root/src/main/AndroidManifest.xml" \
  -S "$root/src/main/res" "${res_args[@]}" \
  -A "$root/src/main/assets" \
  -I "$framework" \
  --extra-packages "$extra" \
  -J "$target/generated-sources/r" \
  -F "$target/app.ap_"

# The stand-in for the app's native library (stubs/native), loaded through java.library.path.
java_home="$3"
mkdir -p "$target/native"
gcc -shared -fPIC -O2 -I"$java_home/include" -I"$java_home/include/linux" \
  "$root/stubs/native/realm_lib_sok.c" -o "$target/native/librealm-lib-sok.so"

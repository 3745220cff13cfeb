#!/usr/bin/env bash
# Run by Maven in generate-sources. Puts the classes of the AndroidX / Material AARs where javac and
# surefire find them, builds hymns.db from its SQL, and compiles the app's and the libraries'
# resources with Debian's aapt into the resource apk Robolectric reads, making R on the way.
#   $1  the framework-res.apk to link against
set -euo pipefail
framework=$1
target=${TARGET:-target}
rm -rf "$target/aar/x" "$target/assets" "$target/generated-sources/r"
mkdir -p "$target/classes" "$target/test-classes" "$target/aar/x" "$target/assets/databases" "$target/generated-sources/r"

resdirs=() packages=(app)
# Main AARs go to target/classes, the ones only the tests use (Robolectric's) to target/test-classes.
for aar in "$target"/aar/main/*.aar "$target"/aar/test/*.aar; do
    name=$(basename "$aar" .aar)
    dest=$target/classes
    if [[ $aar == */test/* ]]; then
        [[ -e $target/aar/main/$name.aar ]] && continue
        dest=$target/test-classes
    fi
    dir=$target/aar/x/$name
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [[ -f $jar ]] && unzip -qo "$jar" -d "$dest" -x 'META-INF/*' 2>/dev/null || true
    done
    [[ $dest == "$target/classes" && -d $dir/res ]] || continue
    # aapt v1 reads neither <id name=".."/> nor a format on an android: attribute; both rewrites
    # mean the same.
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]+")\s+format="[^"]+"#\1#g' \
        -e 's#<attr format="[^"]+"\s+(name="android:)#<attr \1#g' {} +
    resdirs+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done

# Forward @id/ references need every @+id name declared before the layouts are read.
mkdir -p "$target/aar/x/ids/values"
{ echo '<resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_]+' src/main/res "$target"/aar/x/*/res | sort -u | sed -E 's#@\+id/(.*)#<item type="id" name="\1"/>#'
  echo '</resources>'; } > "$target/aar/x/ids/values/ids.xml"
resdirs+=(-S "$target/aar/x/ids")

sqlite3 "$target/assets/databases/hymns.db" < src/main/sql/hymns.sql

aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -I "$framework" \
    -S src/main/res "${resdirs[@]}" -A "$target/assets" \
    -J "$target/generated-sources/r" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -F "$target/resources.ap_"
